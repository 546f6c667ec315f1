package lib.common.core.net;

/** The stored (coded) address of the daily data request; a.a.b.b.g.h_2.o gives the address itself. */
public class RequestConfig {
    public static String encryptedUrl;
}

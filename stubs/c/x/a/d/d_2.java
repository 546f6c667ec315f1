package c.x.a.d;

import java.io.IOException;

/** Stand-in for OkGo's StringCallback (obfuscated name; OkGo is not served). */
public abstract class d_2 extends a_2<String> {
    @Override
    public String convert(okhttp3.Response response) throws IOException {
        return response.body().string();
    }
}

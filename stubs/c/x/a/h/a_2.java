package c.x.a.h;

/** Stand-in for OkGo's Response (obfuscated name; OkGo is not served): a = body, b() = isSuccessful. */
public class a_2<T> {
    public T a;
    public Throwable exception;

    public boolean b() {
        return exception == null;
    }
}

package c.x.a.h;

/**
 * Stands in for OkGo's Response (com.lzy.net:okgo is not served, the code names it c.x.a.h.a_2):
 * a = body, b() = isSuccessful, c = the exception of a failed request.
 */
public class a_2<T> {
    public T a;
    public Throwable c;

    public a_2(T body, Throwable exception) {
        this.a = body;
        this.c = exception;
    }

    public boolean b() {
        return c == null;
    }
}

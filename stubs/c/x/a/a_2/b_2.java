package c.x.a.a_2;

import com.lzy.okgo.OkGo;

/**
 * Stands in for OkGo's instance holder (com.lzy.net:okgo is not served, the code names it
 * c.x.a.a_2.b_2): a is the instance, b(tag) cancels the calls carrying that tag.
 */
public final class b_2 {
    public static final b_2 a = new b_2();

    public void b(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }
}

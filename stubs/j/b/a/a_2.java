// Stand-in for ThreeTenBP's DateTimeException: hands on to org.threeten.bp's.
package j.b.a;

public class a_2 extends org.threeten.bp.DateTimeException {
    public a_2(String message) {
        super(message);
    }
}

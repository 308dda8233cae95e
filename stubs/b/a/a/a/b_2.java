// Stand-in for the unnamed outside call b.a.a.a.b_2.a(packageName) in App.onCreate, whose library no
// reader can name and no machine here can reach: it does nothing.
package b.a.a.a;

public final class b_2 {

    public static void a(String packageName) {
    }
}

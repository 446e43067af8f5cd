// Stands in for the adfly interactive SDK's InitCallback (f.j.a.g.a).
package f.j.a.g;

public interface a {
    // initFailure
    void a(int errorCode, String message);

    // initSuccess
    void b();
}

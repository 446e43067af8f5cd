// Stands in for Google Play services' ApiException (f.e.b.b.f.k.b).
package f.e.b.b.f.k;

public class b extends Exception {
    public b(String message) {
        super(message);
    }
}

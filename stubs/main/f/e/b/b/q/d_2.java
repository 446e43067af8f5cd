// Stands in for Google Play services' OnCompleteListener<T> (f.e.b.b.q.d_2).
package f.e.b.b.q;

public interface d_2<T> {
    void a(i_2<T> task);
}

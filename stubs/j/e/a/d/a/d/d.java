/* Stand-in for BaseRecyclerViewAdapterHelper 3 (a listener type of its package, under the name the code calls; the code implements none of its methods). */
package j.e.a.d.a.d;

public interface d {
}

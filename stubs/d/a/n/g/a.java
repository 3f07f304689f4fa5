/*
 * Stand-in for the observer d.a.n.g.a (see i/f/i/o.java).
 */
package d.a.n.g;

public abstract class a<T> {
    public abstract void onNext(T value);

    public abstract void onError(Throwable e);

    public abstract void onComplete();
}

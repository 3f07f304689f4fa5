/*
 * Stand-in for the ffmpeg library's callback b.e_2 (see c_2.java): b(progress in percent),
 * onSuccess(), a() on failure. Called on the worker thread.
 */
package b;

public interface e_2 {
    void onSuccess();

    void a();

    void b(float progress);
}

// Stand-in for Google Mobile Ads' VideoController and its VideoLifecycleCallbacks (R8 names c.g.b.d.a.o, o.a): this build loads no ad.
package c.g.b.d.a;

/**
 * The controller of a native ad's video. With no ad loaded there is no video, so the callbacks
 * it holds are never called.
 */
public class o {

    private a_2 callbacks;

    /**
     * setVideoLifecycleCallbacks(callbacks).
     */
    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * VideoLifecycleCallbacks; a() is onVideoEnd().
     */
    public abstract static class a_2 {

        public void a() {
        }
    }
}

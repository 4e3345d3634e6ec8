// Stand-in for the static host class R8 built as b.z.t; the one helper called on it, w, is Preconditions.checkNotNull (from Google Mobile Ads' AdLoader.Builder).
package b.z;

public final class t {

    private t() {
    }

    /**
     * Returns the reference, or throws NullPointerException with the message when it is null.
     */
    public static <T> T w(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}

// Stand-in for Google Mobile Ads' internal AdLoader builder factory (R8 name c.g.b.d.g.a.kc2): this build loads no ad.
package c.g.b.d.g.a;

import android.content.Context;

/**
 * Makes the loader builder for one ad unit.
 */
public class kc2 {

    public kc2(dc2 broker, Context context, String adUnitId, s9 adapterCreator) {
    }

    /**
     * Returns the loader builder (a vc2) for the ad unit.
     */
    public Object b(Context context, boolean remote) {
        return new LoaderBuilder();
    }

    /**
     * Keeps what a load that is never filled needs: the AdListener to report the failure to. The
     * loaded-ad listener and the options are taken and never used, since no ad arrives.
     */
    private static final class LoaderBuilder implements vc2 {

        private pb2 adListener;

        @Override
        public void N3(w3 listener) {
        }

        @Override
        public void A5(c1 options) {
        }

        @Override
        public void U1(pb2 listener) {
            this.adListener = listener;
        }

        @Override
        public pb2 j6() {
            return adListener;
        }
    }
}

// Stand-in for Google Mobile Ads' internal AdLoader builder interface (R8 name c.g.b.d.g.a.vc2): this build loads no ad.
package c.g.b.d.g.a;

import android.os.RemoteException;

/**
 * The loader builder's calls. As in the SDK, each may throw RemoteException.
 */
public interface vc2 {

    /**
     * forUnifiedNativeAd(listener).
     */
    void N3(w3 listener) throws RemoteException;

    /**
     * withNativeAdOptions(options).
     */
    void A5(c1 options) throws RemoteException;

    /**
     * withAdListener(listener).
     */
    void U1(pb2 listener) throws RemoteException;

    /**
     * Builds the loader. What the built loader (c.g.b.d.a.c_2) needs from it is the AdListener
     * its failed loads are reported to; null when none was set.
     */
    pb2 j6() throws RemoteException;
}

/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.ym2, the native ad loader and its builder): k6 the native listener,
   R5 the ad listener, N1 the options, z1 builds, p1 loads. Ads never fill: a load reports the
   failure to the ad listener on the main thread. */
package c.e.b.b.e.a;

import android.os.RemoteException;

import c.e.b.b.a.c_2;

public class ym2 {
    public final String adUnitId;
    public s5 nativeListener;
    public hl2 adListener;
    public y2 options;

    public ym2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void k6(s5 listener) throws RemoteException {
        this.nativeListener = listener;
    }

    public void R5(hl2 listener) throws RemoteException {
        this.adListener = listener;
    }

    public void N1(y2 options) throws RemoteException {
        this.options = options;
    }

    public ym2 z1() throws RemoteException {
        return this;
    }

    public void p1(vo2 request) throws RemoteException {
        if (adListener != null) {
            c_2.postNoFill(adListener.listener);
        }
    }
}

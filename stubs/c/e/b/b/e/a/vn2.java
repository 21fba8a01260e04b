/* Stand-in: mobile-ads SDK internals (c.e.b.b.e.a.vn2, the settings service: h1 sets the status listener, v2 the
   adapter creator, s6 opens the debug menu). */
package c.e.b.b.e.a;

import android.os.RemoteException;

import c.e.b.b.c.b_2;

public interface vn2 {
    void h1(Object statusListener) throws RemoteException;

    void v2(fb adapterCreator) throws RemoteException;

    void initialize() throws RemoteException;

    void s6(String adUnitId, b_2<?> wrapper) throws RemoteException;
}

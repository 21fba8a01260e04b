/* Bridge: androidx's Fragment under the shrunk name the code writes (b.m.b.m_2). Each lifecycle
   call runs the real one first, then the shrunk hook the code overrides. */
package b.m.b;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class m_2 extends Fragment {
    /** The "called" flag the decompiled overrides set; the real lifecycle call has already run. */
    public boolean F;
    /** The fragment's view, once created. */
    public View H;
    /** The fragment's arguments. */
    public Bundle i;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        M(context);
    }

    public void M(Context context) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i = getArguments();
        P(savedInstanceState);
    }

    public void P(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        H = S(inflater, container, savedInstanceState);
        return H;
    }

    public View S(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        i0(view, savedInstanceState);
    }

    public void i0(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        g0();
    }

    public void g0() {
    }

    @Override
    public void onResume() {
        super.onResume();
        e0();
    }

    public void e0() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        V();
    }

    public void V() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        K(requestCode, resultCode, data);
    }

    public void K(int requestCode, int resultCode, Intent data) {
    }

    public FragmentActivity k() {
        return getActivity();
    }

    public c0 m() {
        return new c0(getChildFragmentManager());
    }

    public Context n() {
        return getContext();
    }

    public void A0(Intent intent) {
        startActivity(intent);
    }

    public void B0(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public String F(int resId) {
        return getString(resId);
    }

    public void t0(Bundle args) {
        setArguments(args);
        i = args;
    }
}

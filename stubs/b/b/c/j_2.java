/* Bridge: appcompat's AppCompatActivity under the shrunk name the code writes (b.b.c.j_2). */
package b.b.c;

import androidx.appcompat.app.AppCompatActivity;

import b.m.b.c0;

public class j_2 extends AppCompatActivity {

    /** g.a() is the back-press dispatch: it hands the press to the activity's OnBackPressedDispatcher. */
    public final BackPressDispatch g = new BackPressDispatch();

    /** The support fragment manager. */
    public c0 p() {
        return new c0(getSupportFragmentManager());
    }

    @Override
    public boolean onSupportNavigateUp() {
        return y();
    }

    /** onSupportNavigateUp under its shrunk name. */
    public boolean y() {
        return super.onSupportNavigateUp();
    }

    public class BackPressDispatch {
        public void a() {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}

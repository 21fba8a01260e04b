/* Bridge: material's BottomSheetDialog under the shrunk name the code writes (c.e.b.c.i.d_2). */
package c.e.b.c.i;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class d_2 extends BottomSheetDialog {
    public d_2(Context context) {
        super(context);
    }
}

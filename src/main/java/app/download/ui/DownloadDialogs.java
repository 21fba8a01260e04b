package app.download.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.browser.ui.DownloadSheetAdapter;

import com.pridadex.allhdvideodownloader.R;

import java.util.ArrayList;

public class DownloadDialogs {

    public Context context;

    /**
     * Creates an instance of DownloadDialogs
     * @param context The context to display dialogs in
     */
    public DownloadDialogs(Context context) {
        this.context = context;
    }

    /**
     * Displays a help dialog with a GIF demo
     */
    public void showHelpDialog() {
        // The dialog uses the DemoDialog style, and the GIF is loaded into the ImageView before
        // the dialog is shown.
        Dialog dialog = new Dialog(context, R.style.DemoDialog);
        dialog.setContentView(R.layout.dialog_help_layout);
        ImageView gif = dialog.findViewById(R.id.gifHelp);
        Button ok = dialog.findViewById(R.id.btnOk);
        Glide.with(context).load(R.raw.download_demo_gif).into(gif);
        // The OK button only closes the dialog and has no other effect.
        ok.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();

    }

    /**
     * Displays a bottom sheet with download options
     * @param title Title of the sheet
     * @param items List of items to display
     * @param defaultSelection Default item to highlight
     * @param callback Callback for user selections
     */
    public void showDownloadSheet(
            String title,
            ArrayList items,
            String defaultSelection,
            SheetCallback callback
    ) {
        // create the bottom sheet dialog
        BottomSheetDialog sheetDialog = new BottomSheetDialog(context);

        // inflate custom layout for the sheet
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View sheetView = inflater.inflate(
                R.layout.download_sheet_list_layout,  // XML layout file
                null,
                false
        );
        // The view is inflated with no parent, so its layout params come from the sheet when it is
        // set as the content view.
        sheetDialog.setContentView(sheetView);

        // get references to views in the layout
        RecyclerView recyclerView = sheetView.findViewById(R.id.recyclerDownloadSheetList);
        TextView titleView = sheetView.findViewById(R.id.tvTitleLayoutDownloadSheetList);

        // set title of the sheet
        titleView.setText(title);

        // set up adapter for the list items
        DownloadSheetAdapter adapter = new DownloadSheetAdapter(
                context,
                items,
                defaultSelection,
                new SheetItemListener(this, sheetDialog, callback)
        );

        // setup recycler view with linear layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
        );
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // handle when sheet is dismissed
        sheetDialog.setOnDismissListener(new SheetDismissListener(this, callback));
        sheetDialog.show();
    }

    /**
     * The Facebook hint: videos are downloaded by tapping them, and autoplay is best turned off in
     * Facebook's video settings, which the settings button opens through the callback.
     */
    public void showSettingsDialog(SettingsCallback callback) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_facebook_settings);
        dialog.findViewById(R.id.btnSettings).setOnClickListener(new FacebookSettingsClickListener(this, dialog, callback));
        dialog.findViewById(R.id.btnClose).setOnClickListener(new DialogCloseListener(this, dialog));
        dialog.show();
    }

    /** Callback interface for settings actions */
    public interface SettingsCallback {
        void onSettingsChoosed(String url);
    }

    /**
     * Callback for actions in the download sheet
     */
    public interface SheetCallback {
        void onItemSelected(String item);
        void onDismissed();
    }

}

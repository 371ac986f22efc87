/*
 * Shows a PDF statement in a vertical page pager, with a popup menu to share or save it; the file
 * Uri and the title arrive as intent extras. refreshData reads the extras and sets up the title
 * bar and menu button, then loadPdf keeps the file in pdfFile for both actions. Saving spans two
 * calls: startSavePdf launches a request with code 1021, and onReceiveActivityResult opens the
 * chosen Uri and passes its stream to writePdf.
 */
package com.beltera.mcs.views.statements;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.ActivityLauncher;
import com.beltera.mcs.PdfPagesAdapter;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity2;

import es.voghdev.pdfviewpager.library.VerticalPdfViewPager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import okio.BufferedSink;
import okio.Okio;

/**
 * Display the PDF statement in screen, with a menu to allow sharing and saving the document.
 */
public class ViewStatementActivity extends BaseActivity2 {

    // region Constants and Variables
    private Uri pdfUri;
    /**
     * Title from the intent, used for the title bar and as the base of the suggested save file
     * name.
     */
    private String statementTitle;
    /**
     * Set by loadPdf; the share and save paths both read the file from here.
     */
    private File pdfFile;

    VerticalPdfViewPager pdfViewPager;
    // endregion

    // region Lifecycle
    @SuppressLint("InflateParams")
    @Override
    public void refreshData()
    {
        LayoutInflater vi = (LayoutInflater) getSystemService(StringDecryptor.decrypt(-53, ""));
        View v = vi.inflate(R.layout.activity_view_statement, null);
        this.setPageView(v);
        pdfViewPager = findViewById(R.id.pdfView);
        // Without an intent both fields stay null, so the title bar gets a null title.
        if(getIntent() != null){
            pdfUri = getIntent().getParcelableExtra(StringDecryptor.decrypt(243, ""));
            statementTitle = getIntent().getStringExtra(StringDecryptor.decrypt(-8, ""));
        }
        configureTitleBar(true, true, true, statementTitle);
        if(!OnDotAppUtils.shouldShowSubtitle()) subtitleView.setVisibility(View.GONE);

        this.backgroundImage.setImageResource(R.drawable.sub_menu); //menu button
        this.titleText2.setFocusable(true);
        // Focus and a focused accessibility event on the title make screen readers start from it.
        this.titleText2.requestFocus();
        this.titleText2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        this.titleText2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // The menu image acts as the menu button; a ViewStatementActivityException from building
        // the menu is swallowed without reporting.
        InstrumentationCallbacks.setOnClickListenerCalled(this.backgroundImage, v1 -> {
            try {
                showShareMenu(this.backgroundImage);
            } catch (ViewStatementActivityException ex) {
                //dont report
            }
        });

        loadPdf();
    }

    @Override
    public void setupLayout() {

    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);

        // 1021 matches the request code used by startSavePdf; other results go only to the
        // superclass, and an OK result with null data writes nothing.
        if (requestCode == 1021) {
            if (resultCode == Activity.RESULT_OK) {
                if(data != null) {
                    try (OutputStream outputStream = getContentResolver().openOutputStream(data.getData())) {
                        writePdf(outputStream);
                    } catch (IOException e) {
                        logger.logError(StringDecryptor.decrypt(121, ""), e.getMessage(), e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, getString(R.string.statement_saved_cancelled), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Copies the whole PDF into the stream through an Okio buffer that is closed afterwards; an
     * IOException shows an error and is logged, not thrown.
     */
    public void writePdf(OutputStream outputStream){
        try (BufferedSink sink = Okio.buffer(Okio.sink(outputStream))) {
            sink.writeAll(Okio.source(pdfFile));
            Toast.makeText(this, getString(R.string.statement_saved), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            OnDotAppUtils.showMessage(getString(R.string.error_while_saving_data), this, false);
            logger.logError(StringDecryptor.decrypt(4, ""), e.getMessage(), e);

        }
    }
    //endregion

    //region Private Methods

    private void loadPdf(){

        if(pdfUri != null){
            // Only the Uri's path is used, as a local file path; with a null Uri, pdfFile stays
            // null and the pager gets no adapter.
            File file = new File(pdfUri.getPath());
            pdfFile = file;
            PdfPagesAdapter pdfAdapter = new PdfPagesAdapter(this, file.getAbsolutePath());
            pdfViewPager.setAdapter(pdfAdapter);
        }
    }

    private void sharePdf(){

        if (pdfFile.exists()) {

            Intent intent = new Intent(XorStringDecoder.decodeString("", 29));
            StringBuilder sb = new StringBuilder();
            // The authority is the package name plus a fixed suffix, and it must match a
            // FileProvider declared for the app, or getUriForFile throws.
            sb.append(getApplicationContext().getPackageName()).append(XorStringDecoder.decodeString("", -3));
            String authority = sb.toString();
            Uri fileUri = FileProvider.getUriForFile(this, authority, pdfFile);

            intent.setType(XorStringDecoder.decodeString("", 72));
            intent.putExtra(XorStringDecoder.decodeString("", -26), fileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, XorStringDecoder.decodeString("", 180)));
        }

    }



    private void startSavePdf()
    {
        Intent intent = new Intent(StringDecryptor.decrypt(71, ""));
        intent.addCategory(StringDecryptor.decrypt(145, ""));
        intent.setType(StringDecryptor.decrypt(6, ""));
        // The suggested file name is the title plus a suffix; a null title becomes the text null.
        intent.putExtra(StringDecryptor.decrypt(60, ""), statementTitle + StringDecryptor.decrypt(37, ""));

        ActivityLauncher launcher = getMenuHelper();
        // The result comes back through onReceiveActivityResult with this same code.
        launcher.launchForResult(intent, 1021, this);
    }

    private void showShareMenu(View v) {

        PopupMenu popup = new PopupMenu(this, v, Gravity.END);
        Menu menu = popup.getMenu();
        // Both items share group 1; orders 0 and 1 put Share above Save.
        menu.add(1, R.id.pdf_share, 0,
                getString(R.string.statement_share));

        menu = popup.getMenu();
        menu.add(1, R.id.pdf_save, 1,
                getString(R.string.statement_save));

        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.pdf_share) {
                sharePdf();
            } else if (item.getItemId() == R.id.pdf_save) {
                startSavePdf();
            }

            return true;
        });
        popup.show();
    }

    //endregion

}

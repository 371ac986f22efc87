/*
 * Shows a single-choice list of tags read from a string-array resource and sends the chosen tag
 * for the current transaction through a request handler. refreshData builds the page and adapter
 * and checks the row whose index came in the launch extras. Tapping a row's toggle rebuilds the
 * list so only that row is checked, and marks the screen as changed. submitTags posts the first
 * checked index, mapped by tagToCode, and onData closes the screen with result 100 on a zero reply
 * type or shows a message page for -1 and 2.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.R;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.ActivityRequestHandler;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.NoOpListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TagListActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Backing list for the adapter, rebuilt whole by loadTags, so a row's position equals its
     * index in the string array.
     */
    ArrayList<TagItem> tags = new ArrayList<TagItem>();
    private TagAdapter adapter;
    /**
     * Set by any toggle tap; onBackPressed reads it to decide whether to offer a save prompt.
     */
    boolean hasChanges = false;
    /**
     * Raised by a row's touch listener and cleared once a change is handled, so checked changes
     * caused by getView's own setChecked during rebinding are ignored.
     */
    private boolean tagSelected = false;
    /**
     * Acts only after a touch; the toggle's tag holds its row index, which becomes the single
     * checked row.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener = (compoundButton, b) -> {
        if (!tagSelected) return;
        hasChanges = true;
        tagSelected = false;
        loadTags((Integer) compoundButton.getTag());
    };

    @SuppressLint("RestrictedApi")
    @Override
    public void refreshData() {
        LayoutInflater inf = (LayoutInflater) getSystemService(XorStringDecoder.decodeString("", 58));
        View pageView = inf.inflate(R.layout.layout_tag_list, null);
        setPageView(pageView);
        configureTitleBar(true, true, false, getString(R.string.tag_title));

        ListView listView = (ListView) findViewById(R.id.Summarylistview);
        Button submitButton = (Button) findViewById(R.id.submit_button);
        // The adapter must exist before loadTags runs, because loadTags calls notifyDataSetChanged
        // on it.
        adapter = new TagAdapter(this);
        listView.setAdapter(adapter);

        BaseBundle extras = getIntent().getExtras();
        // getInt returns 0 when the key is absent, so the first row starts checked; an index
        // outside the array leaves every row unchecked.
        int currentTag = extras.getInt(XorStringDecoder.decodeString("", 185));
        loadTags(currentTag);

        fab.setVisibility(View.VISIBLE);
        InstrumentationCallbacks.setOnClickListenerCalled(fab, this);
        // Keeps the submit button out of focus and accessibility, then orders traversal around the
        // title text and the list.
        submitButton.setFocusable(false);
        submitButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        titleText2.requestFocus();
        imageLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
        fab.setAccessibilityTraversalBefore(R.id.titlebar_text);
        fab.setAccessibilityTraversalAfter(R.id.Summarylistview);
    }

    /**
     * Replaces every entry rather than flipping one flag, e.g. currentTag 2 with four strings
     * gives false, false, true, false.
     */
    private void loadTags(int currentTag) {
        String[] tagStrings;
        tags.clear();
        tagStrings = getResources().getStringArray(R.array.array_item_tags);

        for (int i = 0; i < tagStrings.length; ++i) {
            boolean checked = i == currentTag;
            tags.add(new TagItem(tagStrings[i], checked));
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void setupLayout() {
        // Lazily creates the handler; submitTags repeats the same guard in case it runs before
        // this.
        if (activityLock == null) {
            activityLock = new ActivityRequestHandler(this, this);
        }
    }

    public void submitTags() {
        if (activityLock == null) {
            activityLock = new ActivityRequestHandler(this, this);
        }

        // Stays 0 when no row is checked, so the first tag is sent by default.
        int selectedIndex = 0;

        for (int i = 0; i < tags.size(); ++i) {
            if (tags.get(i).isChecked()) {
                selectedIndex = i;
                break;
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put(XorStringDecoder.decodeString("", 6), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId());
        params.put(XorStringDecoder.decodeString("", 3599), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionTime());
        // Sends the mapped code, e.g. the fourth row (index 3) sends 4.
        params.put(XorStringDecoder.decodeString("", 85), tagToCode(selectedIndex));
        params.put(XorStringDecoder.decodeString("", -31), 2);
        activityLock.handleRequest(XorStringDecoder.decodeString("", 247), params);
    }

    /**
     * The listener's onStart submits and onStop closes without submitting; after submitting, the
     * screen closes only when the reply type is 0.
     */
    private void showSaveDialog() {
        this.showConfirmDialog(new NoOpListener() {
            @Override
            public void onStart() {
                submitTags();
            }

            @Override
            public void onStop() {
                finish();
            }
        }, getString(R.string.app_appName_value), getString(R.string.app_global_confirmSaveChanges_text),
                getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
    }

    @Override
    public void onBackPressed() {
        if (hasChanges) {
            showSaveDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_button) {
            submitTags();
        }
    }

    @Override
    public void onData(Map<String, Object> response) {
        // Null replies are dropped, and a reply that handleDeepLink consumes goes no further.
        if (response == null) return;
        if (handleDeepLink(this.encodeParams(response))) return;
        handleResponse(response);
    }

    @SuppressWarnings("unchecked")
    private void handleResponse(Map<String, Object> message) {
        // Returns unless the expected key is present; the type field is parsed with
        // Integer.parseInt, so a non-numeric value throws NumberFormatException.
        if (!message.containsKey(StringDecryptor.decrypt(13, ""))) return;
        Map<String, Object> body = (Map<String, Object>) message.get(StringDecryptor.decrypt(49, ""));
        int type = Integer.parseInt(body.get(StringDecryptor.decrypt(4, "")).toString());
        switch (type) {
            case 0:
                // Result code 100 tells the calling screen the tag was saved before this one
                // closes.
                setResult(100);
                finish();
                break;
            case -1:
            case 2:
                handleMessage(body);
                break;
        }
    }

    private void handleMessage(Map<String, Object> message) {
        // A non-empty direct text value is opened as a page as it stands; otherwise the text comes
        // from MessageCatalog.
        if (message.containsKey(StringDecryptor.decrypt(111, ""))
                && message.get(StringDecryptor.decrypt(80, "")) != null
                && message.get(StringDecryptor.decrypt(141, "")).toString().length() > 0) {

            openPage(message.get(StringDecryptor.decrypt(18, "")).toString(), false);
        } else {
            if (message.containsKey(StringDecryptor.decrypt(969, ""))) {
                if (message.get(StringDecryptor.decrypt(6, "")) != null) {
                    String label = MessageCatalog.getInstance().getFormattedText(this, message.get(StringDecryptor.decrypt(3, "")).toString(), null);
                    // The template is filled only when its marker appears in the looked-up label
                    // and the reply carries the fill value.
                    if (message.containsKey(StringDecryptor.decrypt(51, "")) && label.contains(StringDecryptor.decrypt(9, ""))) {
                        label = MessageCatalog.fillTemplate(label, message.get(StringDecryptor.decrypt(35, "")));
                    }

                    openPage(label, false);
                }
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Waits 500 ms before moving accessibility focus, after the resumed layout has settled.
        super.scheduleAccessibilityFocus(500L);
    }

    /**
     * Indices 0 to 2 map to themselves, 3 maps to 4, and any other index falls back to 0.
     */
    int tagToCode(int tagId) {
        switch (tagId) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 4;
        }

        return 0;
    }

    /**
     * Caches a row's label and toggle, stored as the row view's tag so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        protected TextView label;
        protected ToggleButton checkbox;
    }

    public class TagItem {
        String text;
        boolean checked;

        public TagItem(String text, boolean checked) {
            this.text = text;
            this.checked = checked;
        }

        public String getText() {
            return text;
        }

        public boolean isChecked() {
            return checked;
        }
    }

    /**
     * Reads the outer tags list directly; positions are used only as indices into it, not through
     * getItem or getItemId.
     */
    class TagAdapter extends BaseAdapter {
        private Activity activity;
        private LayoutInflater inflater;

        public TagAdapter(Activity activity) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View rowView = view;
            ViewHolder viewHolder;

            // Inflates and caches views only when no recycled row is offered.
            if (view == null) {
                viewHolder = new ViewHolder();
                this.inflater = activity.getLayoutInflater();
                rowView = this.inflater.inflate(R.layout.row_transaction_tag_list, null);
                viewHolder.label = (TextView) rowView.findViewById(R.id.label);
                viewHolder.checkbox = (ToggleButton) rowView.findViewById(R.id.checkbox);
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) rowView.getTag();
            }

            if (tags.get(i).getText() != null) {
                viewHolder.label.setText(tags.get(i).getText());
            }

            // On a recycled row this can fire the listener set in an earlier binding; the
            // tagSelected guard keeps that from reloading the list.
            viewHolder.checkbox.setChecked((tags.get(i).isChecked()));
            // The row index stored here is how each listener learns which tag was chosen.
            viewHolder.checkbox.setTag(i);
            viewHolder.checkbox.setOnCheckedChangeListener(checkedListener);

            // The click path does the same reload as checkedListener; both may run on one tap, and
            // reloading with the same index gives the same list.
            InstrumentationCallbacks.setOnClickListenerCalled(viewHolder.checkbox, view1 -> {
                hasChanges = true;
                tagSelected = false;
                loadTags((Integer) view1.getTag());
            });
            // Returns false so the toggle still handles the touch after the flag is raised.
            viewHolder.checkbox.setOnTouchListener((view1, motionEvent) -> {
                tagSelected = true;
                return false;
            });

            // Appends the checked or unchecked state text to the label's spoken description, while
            // the toggle itself is described by the tag text alone.
            if (viewHolder.checkbox.isChecked()) {
                viewHolder.label.setContentDescription(new StringBuilder().append(tags.get(i).getText()).append(activity.getResources().getString(R.string.toggle_checked)).toString());
                viewHolder.checkbox.setContentDescription(tags.get(i).getText());
            } else {
                viewHolder.label.setContentDescription(new StringBuilder().append(tags.get(i).getText()).append(activity.getResources().getString(R.string.toggle_unchecked)).toString());
                viewHolder.checkbox.setContentDescription(tags.get(i).getText());
            }

            return rowView;
        }
    }
}

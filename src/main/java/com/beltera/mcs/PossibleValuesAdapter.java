/*
 * Backs a RecyclerView that shows ValueItem choices as a single-choice radio list, with a header
 * row in front of them when header text is set. Position 0 is that header whenever headerText is
 * non-empty, so getItemCount, getItemViewType, getItemId and toItemIndex all shift by one in that
 * case. onBindViewHolder stores each bound ValueItem on its row's tag. A row click, or focus
 * landing on its edit field, reads that tag back and clears every item's selection before
 * selecting the items with a matching key. It then redraws the list and passes the key to the
 * Context when the Context implements ResultCallback.
 */
package com.beltera.mcs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.adapters.PossibleValuesRecyclerAdapter$ArrayOutOfBoundsException;
import com.beltera.mcs.dynamicworkflow.views.widgets.RadioListItem;
import com.beltera.mcs.widgets.CustomEditText;

import java.text.DecimalFormat;
import java.util.List;

public class PossibleValuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used while binding to load drawables, colors and strings, and checked for ResultCallback
     * when a row is chosen.
     */
    private Context context;

    /**
     * When null or empty there is no header row, and adapter positions equal list indexes.
     */
    private String headerText;

    public PossibleValuesAdapter(Context context, List<ValueItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The same objects are changed in place by selectItem, which sets selected flags and clears
     * optional values.
     */
    private List<ValueItem> items;

    /**
     * Read only when the header is bound, so a change shows after the next rebind.
     */
    private boolean headerBold = false;




    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    @Override
    public int getItemCount() {
        // An empty list hides the header too. With 3 items and a header the count is 4; without a
        // header it is 3.
        if (items.isEmpty()) {
            return 0;
        } else {
            return TextUtils.isEmpty(headerText) ? items.size() : items.size() + 1;
        }
    }

    public List<ValueItem> getItems() {
        return items;
    }

    public void setHeaderBold(boolean headerBold) {
        this.headerBold = headerBold;
    }

    /**
     * The list is swapped without a notify call, so the shown rows stay unchanged until a change
     * notification happens.
     */
    public void setItems(List<ValueItem> items) {
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        // The header row gets id -1 and every item row shares id 0.
        if (position == 0 && !TextUtils.isEmpty(headerText)) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {

        try {

            // Type -1 marks the header and matches the check in onCreateViewHolder and
            // createItemView; every other row uses type 0.
            if (position == 0 && !TextUtils.isEmpty(headerText)) {

                return -1;

            } else {

                return 0;

            }


        } catch (PossibleValuesRecyclerAdapter$ArrayOutOfBoundsException e) {
            return 0;
        }

    }

    /**
     * Holds one RadioListItem row's views and turns clicks and edit-field focus into a selection.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView selectionIcon;
        private TextView title;
        private TextView value;
        private TextView subtitle;

        private TextInputLayout inputLayout;
        private CustomEditText editText;
        private RelativeLayout editLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.label1);
            subtitle = (TextView) itemView.findViewById(R.id.label2);
            value = (TextView) itemView.findViewById(R.id.label3);

            selectionIcon = (ImageView) itemView.findViewById(R.id.item_selection);

            editLayout = (RelativeLayout) itemView.findViewById(R.id.layout_edit_text);

            inputLayout = (TextInputLayout) itemView.findViewById(R.id.text_input_layout);

            editText = (CustomEditText) itemView.findViewById(R.id.text_input1);
            // Focus on the edit field counts as choosing the row, so starting to type in an input
            // row selects it.
            editText.setOnFocusChangeListener(focusListener);


            itemView.setOnClickListener(v -> onItemClicked(v));


        }


        /**
         * When focus leaves non-empty text, the text is parsed as a double and rewritten with a
         * DecimalFormat pattern, and the caret is moved to the end. Text that does not parse
         * throws, the catch ignores it, and the text stays as typed.
         */
        View.OnFocusChangeListener focusListener = (v, hasFocus) -> {

            if (hasFocus) {
                onItemClicked(v);
            } else if (!hasFocus && !TextUtils.isEmpty(((TextView) v).getText())) {

                try {

                    CustomEditText editText = (CustomEditText) v;
                    String formattedNumber =
                            new DecimalFormat(XorStringDecoder.decodeString(");\"=>",10)).format(Double.parseDouble(editText.getText().toString()));
                    editText.setText(formattedNumber);
                    editText.setSelection(editText.getText().length());
                } catch (Exception ex) {
                    // Nothing to do
                }
            }
        };

        private void hideKeyboard(View view) {

            // The input method service is looked up from the view's own context, and the keyboard
            // is closed for that view's window.
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(XorStringDecoder.decodeString("oix|~Tahzg\u007fu",928 / 152));
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        /**
         * ResultCallback receives the view and the chosen item's key; any other Context gets no
         * callback.
         */
        private void onItemClicked(View v) {

            ValueItem valueItem = selectItem(v);

            if (context instanceof ResultCallback) {
                ((ResultCallback) context).onResult(v, valueItem.getKey());
            }
        }

        /**
         * For the edit field, the tag is the same ValueItem that was set on the row during
         * binding. An item that is already selected causes no change and no redraw.
         */
        private ValueItem selectItem(View itemView) {

            // Get the clicked item
            ValueItem clickedValue = (ValueItem) itemView.getTag();

            if (!clickedValue.isSelected()) {

                // Deselect the previous selected item
                for (int i = 0; i < items.size(); i++) {

                    ValueItem value = items.get(i);

                    value.setSelected(false);

                    // Keys are compared ignoring case, so every item whose key matches this way
                    // ends up selected.
                    if (value.getKey().equalsIgnoreCase(clickedValue.getKey())) {
                        itemView.requestFocus();
                        value.setSelected(true);

                    } else {

                        //Reset possible value items which are of User Input
                        if(value.isUserInputAllowed() && value.getInputType().equalsIgnoreCase(StringDecryptor.decrypt(671, "|uspfjf\u007f"))) {
                            // Text typed into another input row of this input type is dropped when
                            // the selection moves away from it.
                            value.setOptionalValue("");
                        }

                        // This runs once for each item that does not match.
                        hideKeyboard(itemView);
                    }
                }

                // A full redraw is used because the selected flag may have changed on every item,
                // not just the clicked one.
                notifyDataSetChanged();
            } // else do nothing since the clicked item has already been selected

            return clickedValue;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView headerText;

        public HeaderViewHolder(View itemView) {

            super(itemView);

            headerText = (TextView) itemView.findViewById(R.id.textViewHeader);

        }

        /**
         * With empty header text the view keeps whatever it showed before.
         */
        private void bindHeader() {

            if (!TextUtils.isEmpty(PossibleValuesAdapter.this.headerText)) {

                this.headerText.setText(PossibleValuesAdapter.this.headerText);
                this.headerText.setContentDescription(PossibleValuesAdapter.this.headerText);

                if (PossibleValuesAdapter.this.headerBold) {

                    // Keeps the current font family and only adds the bold style.
                    this.headerText.setTypeface(headerText.getTypeface(), Typeface.BOLD);
                }
            }


        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        try {

            if (viewType == -1) {

                // The same viewType is passed on so createItemView picks the matching layout.
                return new HeaderViewHolder(createItemView(parent, viewType));

            } else {

                return new ItemViewHolder(createItemView(parent, viewType));

            }
        } catch (PossibleValuesRecyclerAdapter$ArrayOutOfBoundsException e) {
            return null;
        }

    }

    public View createItemView(ViewGroup parent, int viewType) {


        try {

            if (viewType == -1) {

                // Inflated with attachToRoot false because RecyclerView attaches the row itself.
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_button_list_header, parent, false);

            } else {

                // Item rows are built in code, and ItemViewHolder expects this view to contain the
                // label, icon and edit ids it casts.
                return new RadioListItem(parent.getContext());

            }

        } catch (PossibleValuesRecyclerAdapter$ArrayOutOfBoundsException e) {
            return null;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {

            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;

            viewHolder.bindHeader();

        } else {

            ItemViewHolder viewHolder = (ItemViewHolder) holder;

            // Keep the bound item on the row's tag
            ValueItem valueItem = getItem(position);
            // selectItem reads this tag later to know which item was tapped.
            viewHolder.itemView.setTag(valueItem);

            if (valueItem.isUserInputAllowed()) {

                // The title is hidden here but is shown again further down whenever the display
                // label is non-empty.
                viewHolder.title.setVisibility(View.GONE);
                viewHolder.subtitle.setVisibility(View.VISIBLE);
                viewHolder.subtitle.setHint(valueItem.getDisplayLabel());
                viewHolder.editLayout.setVisibility(View.VISIBLE);
                viewHolder.editText.setVisibility(View.VISIBLE);

                // Rows are recycled, so the text is always restored from the item's stored
                // optional value.
                viewHolder.editText.setText(valueItem.getOptionalValue());

                if(!TextUtils.isEmpty(valueItem.getOptionalValue())) {
                    viewHolder.editText.setSelection(valueItem.getOptionalValue().length());
                }

                // Tagging the edit field lets a focus-triggered selectItem find the same item.
                viewHolder.editText.setTag(valueItem);

                String valueItemInputType = valueItem.getInputType();

                // Only for this input type does the row get the decimal keyboard,
                // DecimalInputFilter, an optional leading symbol and error text. Other input types
                // leave these settings as they were on the recycled view.
                if (valueItemInputType.equalsIgnoreCase(XorStringDecoder.decodeString("vcej|txe",105+76))) {

                    viewHolder.editText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    viewHolder.editText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);

                    if (valueItem.getSymbol() != null) {
                        viewHolder.editText.setCompoundDrawablesWithIntrinsicBounds(IconLoader.loadDrawable(context, valueItem.getSymbol()), null, null, null);
                    }


                    viewHolder.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    viewHolder.editText.setFilters(new InputFilter[]{new DecimalInputFilter()});

                    if (!TextUtils.isEmpty(valueItem.getInputError())) {

                        viewHolder.inputLayout.setError(valueItem.getInputError());

                    } else {

                        // Passing null clears an error left over from an earlier item that was
                        // bound to this recycled row.
                        viewHolder.inputLayout.setError(null);
                    }

                    if (valueItem.isSelected()) {

                        // Taking focus fires the focus listener and onItemClicked. Because the
                        // item is already selected, no redraw happens, but the callback still
                        // fires.
                        viewHolder.editText.requestFocusFromTouch();
                    }
                }

            } else {

                // Rows that take no input hide all edit widgets.
                viewHolder.title.setVisibility(View.GONE);
                viewHolder.subtitle.setVisibility(View.GONE);
                viewHolder.editText.setVisibility(View.GONE);
                viewHolder.editLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(valueItem.getDisplayLabel())) {

                viewHolder.title.setVisibility(View.VISIBLE);
                viewHolder.title.setText(valueItem.getDisplayLabel());
                viewHolder.title.setContentDescription(valueItem.getDisplayLabel());

            } else {

                viewHolder.title.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(valueItem.getSubTitle())) {

                viewHolder.subtitle.setVisibility(View.VISIBLE);
                viewHolder.subtitle.setText(valueItem.getSubTitle());
                viewHolder.subtitle.setContentDescription(valueItem.getSubTitle());

            } else {

                viewHolder.subtitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(valueItem.getValue())) {

                viewHolder.value.setVisibility(View.VISIBLE);
                viewHolder.value.setText(valueItem.getValue());
                viewHolder.value.setContentDescription(valueItem.getValue());

            } else {

                viewHolder.value.setVisibility(View.GONE);
            }

            // Show the radio button state
            if (valueItem.isSelected()) {

                // Both states use the same tint and differ only in the drawable and the spoken
                // text.
                viewHolder.selectionIcon.setImageDrawable(context.getDrawable(R.drawable.ic_radio_on));
                viewHolder.selectionIcon.setColorFilter(
                        ContextCompat.getColor(context, R.color.color_app_icon_image),
                        PorterDuff.Mode.SRC_IN);

                // The spoken description joins the display label, a short separator and the
                // localized selected text.
                viewHolder.selectionIcon.setContentDescription((new StringBuilder())
                        .append(valueItem.getDisplayLabel())
                        .append(XorStringDecoder.decodeString("ap",116+91))
                        .append(context.getString(R.string.app_selected_check_box_ada_text))
                        .toString());

            } else {

                viewHolder.selectionIcon.setImageDrawable(context.getDrawable(R.drawable.ic_radio_off));
                viewHolder.selectionIcon.setColorFilter(
                        ContextCompat.getColor(context, R.color.color_app_icon_image),
                        PorterDuff.Mode.SRC_IN);

                // Same layout as the selected description, with the localized unselected text.
                viewHolder.selectionIcon.setContentDescription((new StringBuilder())
                        .append(valueItem.getDisplayLabel())
                        .append(XorStringDecoder.decodeString("md",13-42))
                        .append(context.getString(R.string.app_unselected_check_box_ada_text))
                        .toString());
            }
        }
    }

    /**
     * With a header, position 3 maps to index 2; without one, it stays 3. Position 0 belongs to
     * the header and is not passed here when a header exists.
     */
    private int toItemIndex(int position) {

        try {
            return TextUtils.isEmpty(headerText) ? position : position - 1;
        } catch (PossibleValuesRecyclerAdapter$ArrayOutOfBoundsException e) {
            return 0;
        }

    }

    /**
     * Used only for item rows; the index comes from toItemIndex.
     */
    private ValueItem getItem(int position) {

        try {
            return PossibleValuesAdapter.this.items.get(toItemIndex(position));
        } catch (PossibleValuesRecyclerAdapter$ArrayOutOfBoundsException e) {
            return null;
        }

    }

}

package com.beltera.mcs.multilingual;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.LanguageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The card app's language choice: lists the languages the server offers, checks the one in use, and switches to
 * the one tapped. LanguageManager tells it when the list has been fetched again.
 */
public class LanguagePreferenceActivity extends AppCompatActivity {

    private ListView listView;
    private List<Map.Entry<String, Object>> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener((parent, view, position, id) ->
                LanguageManager.getInstance().setLanguage(this, entries.get(position).getKey()));
        setContentView(listView);
        onLanguagesUpdated();
    }

    /** Shows the language list as LanguageManager holds it now. */
    public void onLanguagesUpdated() {
        LanguageManager manager = LanguageManager.getInstance();
        entries = manager.getLanguageEntries(this);
        if (entries == null) {
            entries = new ArrayList<>();
        }
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, Object> entry : entries) {
            names.add(String.valueOf(entry.getValue()));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        if (manager.getLanguageIndex(this) >= 0 && manager.getLanguageIndex(this) < names.size()) {
            listView.setItemChecked(manager.getLanguageIndex(this), true);
        }
    }
}

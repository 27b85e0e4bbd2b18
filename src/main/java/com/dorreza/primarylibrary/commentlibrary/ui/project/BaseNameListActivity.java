package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with a list of items shown by name (the projects, a project's activities); a click on
 * one opens the next screen with the item's id as "ID_LONG".
 */
public abstract class BaseNameListActivity<T> extends BaseFragmentActivity {

    protected List<T> items = new ArrayList<>();
    private ListView nameList;

    protected abstract String nameOf(T item);

    protected abstract Long idOf(T item);

    /** A click on a row opens target with the row's item id. */
    protected void initNameList(ListView listView, final Class<?> target) {
        nameList = listView;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BaseNameListActivity.this, target);
                intent.putExtra("ID_LONG", idOf(items.get(position)));
                startActivity(intent);
            }
        });
    }

    protected void showItems(List<T> items) {
        this.items = items;
        List<String> names = new ArrayList<>();
        for (T item : items) {
            names.add(nameOf(item));
        }
        nameList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}

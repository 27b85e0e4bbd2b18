// A small stand-in for MaterialTabs 0.11 (it.neokree:MaterialTabs, not served by any registry),
// written from its caller BookStatisticalFragment: only the members it calls.
package it.neokree.materialtabs;

/** Told when a tab is selected, selected again, or left. */
public interface MaterialTabListener {
    void onTabSelected(MaterialTab tab);

    void onTabReselected(MaterialTab tab);

    void onTabUnselected(MaterialTab tab);
}

/*
 * Expandable-list adapter for the "expandable_mainmenu" quick link menu: TITLE entries become
 * groups, and the entries after each title become its children. updateMenuEntries rebuilds the
 * group and child lists from the listing and the current filter. A child is kept only if its
 * translated, lowercased label contains the filter. setFilterText changes the filter, rebuilds and
 * notifies the list; the views then highlight the matched text and grey out groups without
 * matches. Per-group expansion flags let the indicator arrows animate only when a group's state
 * actually changes.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.MenuEntry;
import de.jalmetix.scarpedAPI.MenuListing;
import de.jalmetix.scarpedAPI.MenuStructureAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;

import java.util.ArrayList;
import java.util.List;

public class RMExpandableMenuAdapter extends BaseExpandableListAdapter {
  /**
   * One flag per group, holding the expansion last shown by that group's indicator.
   */
  private List<Boolean> mExpansionStates;
  public MenuListing menuListing;
  private List<MenuEntry> menuSectionList;
  private List<List<MenuEntry>> menuEntryList;

  private final RMLayoutInflater mInflater;

  protected static class ViewHolder {
    public final TextView mText;

    public ViewHolder(final View parent) {
      mText = (TextView) ((ViewGroup) parent).findViewById(R.id.Text);
    }
  }

  private class GroupViewHolder {
    public final TextView mText;
    public final ImageView mIvIndicator;

    public GroupViewHolder(final View parent) {
      mText = (TextView) ((ViewGroup) parent).findViewById(R.id.Text);
      mIvIndicator = ((ImageView) ((ViewGroup) parent).findViewById(R.id.Indicator));
    }

    /**
     * Duration is 0 when the stored state already matches, so a rebound view snaps to the right
     * arrow angle; a real change rotates it 180 degrees over 200 ms. The flag is updated only when
     * the indicator view exists.
     */
    public void setExpanded(final int groupPosition, final boolean newState) {
      if (mIvIndicator != null) {
        mIvIndicator.animate()
          .setDuration(mExpansionStates.get(groupPosition) == newState ? 0 : 200)
          .rotationX(newState ? 180 : 0)
          .start();
        mExpansionStates.set(groupPosition, newState);
      }
    }
  }

  private String mFilter = "";
  /**
   * Colors are read once at construction.
   */
  private final int defaultColor;
  private final int highlightColor;
  private final int emptyColor;

  public RMExpandableMenuAdapter(Activity context) {
    mInflater = RMLayoutInflater.from(context);
    defaultColor = ScarpedApp.getInstance().getResources().getColor(R.color.textColor);
    highlightColor = ScarpedApp.getInstance().getResources().getColor(R.color.highlighted_text);
    emptyColor = ScarpedApp.getInstance().getResources().getColor(R.color.gray);

    MenuStructureAPI mMenuStructureAPI = ScarpedApp.getInstance().getScarpedApp().getMenuStructureAPI();
    // The listing is loaded only when this menu exists; otherwise the lists stay empty.
    if (mMenuStructureAPI.hasQuickLinkMenu("expandable_mainmenu")) {
      menuListing = mMenuStructureAPI.getQuickLinkMenu("expandable_mainmenu");
    }
    updateMenuEntries();
  }

  /**
   * Non-title entries are appended to the group of the most recent title. Titles are never
   * filtered, so the group count stays the same across filters and the expansion flags are kept.
   * The flags are reset to all collapsed only when the count changes.
   */
  private void updateMenuEntries() {
    this.menuSectionList = new ArrayList<>();
    this.menuEntryList = new ArrayList<>();
    for (int i = 0; menuListing != null && i < menuListing.getMenuEntryCount(); i++) {
      MenuEntry menuEntry = menuListing.getMenuEntry(i);
      if (menuEntry.getLinkType().equals("TITLE")) {
        this.menuSectionList.add(menuEntry);
        this.menuEntryList.add(new ArrayList<>());
      } else if (CommonUtils.translateString(menuEntry.getLabel()).toLowerCase().contains(mFilter)) {
        this.menuEntryList.get(menuEntryList.size() - 1).add(menuEntry);
      }
    }
    if(mExpansionStates == null || this.menuSectionList.size() != mExpansionStates.size()) {
      mExpansionStates = new ArrayList<>(this.menuSectionList.size());
      for (int i = 0; i < this.menuSectionList.size(); i++) {
        mExpansionStates.add(false);
      }
    }
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return menuEntryList.get(groupPosition).get(childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    // E.g. group 2, child 5 gives 2005; ids stay distinct while a group has fewer than 1000
    // children.
    return groupPosition * 1000L + childPosition;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    ViewHolder holder;

    // A recycled view without a holder tag is replaced by a fresh inflation.
    if (convertView == null || convertView.getTag() == null) {
      convertView = mInflater.inflate(R.layout.list_item_expandable_menu_entry, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    SpannableString text = new SpannableString(CommonUtils.translateString(menuEntryList.get(groupPosition).get(childPosition).getLabel()));
    // Example: label "Ski Lifts" with filter "lift" gives start 4 and end 8, so "Lift" turns bold
    // in the highlight color. The max keeps a missing match at 0, and the min keeps the end inside
    // the text.
    int strStart = Math.max(text.toString().toLowerCase().indexOf(mFilter), 0);
    int strEnd = Math.min(strStart + mFilter.length(), text.toString().length());
    text.setSpan(new StyleSpan(Typeface.BOLD), strStart, strEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    text.setSpan(new ForegroundColorSpan(highlightColor), strStart, strEnd, 0);
    holder.mText.setText(text);
    return convertView;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    return menuEntryList.get(groupPosition).size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return menuSectionList.get(groupPosition);
  }

  @Override
  public int getGroupCount() {
    return menuSectionList.size();
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    GroupViewHolder holder;
    if (convertView == null || convertView.getTag() == null) {
      convertView = mInflater.inflate(R.layout.list_item_expandable_menu_section, null);
      holder = new GroupViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (GroupViewHolder) convertView.getTag();
    }
    holder.mText.setText(CommonUtils.translateString(menuSectionList.get(groupPosition).getLabel()));

    // Groups whose children were all filtered out use the grey color for both text and arrow.
    int textColor = menuEntryList.get(groupPosition).isEmpty() ? emptyColor : defaultColor;
    holder.mText.setTextColor(textColor);
    holder.mIvIndicator.setImageTintList(ColorStateList.valueOf(textColor));
    holder.setExpanded(groupPosition, isExpanded);
    return convertView;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  /**
   * Lowercased here to match the lowercased labels compared in updateMenuEntries and getChildView.
   */
  public void setFilterText(String newFilter) {
    mFilter = newFilter.toLowerCase();
    updateMenuEntries();
    notifyDataSetChanged();
  }
}

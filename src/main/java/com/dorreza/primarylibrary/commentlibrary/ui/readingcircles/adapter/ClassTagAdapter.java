/*
 * Renders a three-level selection list of visible ranges in a RecyclerView. The levels are a top
 * row with title, subtitle, tick and arrow; a second-level group row with a tri-state checkbox;
 * and a third level that shows its entries as a grid of toggleable tags. The layout id passed as
 * the view type picks the holder class, and each holder binds from a VisibleRangeItem. Selection
 * state lives in the data objects: each VisibleRangeVo's isChecked flag and the second-level
 * item's checkState (0 none, 1 all, 2 some). Tapping the group checkbox or a tag rewrites those
 * fields and then calls notifyDataSetChanged, so every visible row rebinds from them.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVisibleRangeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.VisibleRangeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.VisibleRangeItem;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureGridView;
import com.dorreza.primarylibrary.commentlibrary.widget.multilevel.MultiLevelItem;
import com.dorreza.primarylibrary.commentlibrary.widget.multilevel.MultiLevelViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.multilevel.MultiLevelAdapter;

import java.util.List;

public class ClassTagAdapter extends MultiLevelAdapter {

    public ClassTagAdapter(RecyclerView recyclerView, Context context, List<MultiLevelItem> data, int selectColor, int selectIcon, int sectionId) {
        super(recyclerView, context, data, selectColor, selectIcon, sectionId);
    }

    /**
     * Maps the layout id to a holder type. An id other than the three known layouts returns null,
     * which bindViewHolder tolerates by skipping the bind.
     */
    public MultiLevelViewHolder createLevelViewHolder(ViewGroup parent, int layoutId) {
        MultiLevelViewHolder holder = null;
        View itemView = View.inflate(context, layoutId, null);
        if (layoutId == Res.LayoutResIds.item_level_one) {
            holder = new LevelOneHolder(itemView);
        } else if (layoutId == Res.LayoutResIds.item_level_two) {
            holder = new LevelTwoHolder(itemView);
        } else if (layoutId == Res.LayoutResIds.item_level_three) {
            holder = new GridLevelHolder(itemView);
        }
        return holder;
    }

    @Override
    public void bindViewHolder(final MultiLevelItem item, MultiLevelViewHolder holder, final int position) {
        // Guards against the null holder that createLevelViewHolder returns for an unknown layout
        // id.
        if (holder != null)
            holder.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is used directly as the layout resource id.
        return createLevelViewHolder(parent, viewType);
    }

    /**
     * Third-level row. It hosts a grid with one tag per VisibleRangeVo of the bound item.
     */
    class GridLevelHolder extends MultiLevelViewHolder {
        private MeasureGridView gridView;

        public GridLevelHolder(View itemView) {
            super(itemView);
            gridView = (MeasureGridView) itemView.findViewById(Res.IdResIds.classTagGridId);
        }

        @Override
        public void bind(MultiLevelItem item, int position) {
            if (item != null && item instanceof VisibleRangeItem) {
                VisibleRangeItem group = (VisibleRangeItem) item;
                // A new adapter is built on every bind, so the grid always reflects the bound
                // item's current list and flags.
                ClassTagListAdapter adapter = new ClassTagListAdapter(group);
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * Top-level row showing the PostsVisibleRangeVo title and subtitle, a tick when selected, and
     * an optional arrow.
     */
    class LevelOneHolder extends MultiLevelViewHolder {
        private TextView titleText;
        private TextView subTitleText;
        private ImageView checkIcon;
        private ImageView arrowIcon;

        public LevelOneHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(Res.IdResIds.titleTxtId);
            subTitleText = (TextView) itemView.findViewById(Res.IdResIds.subTitleTxtId);
            checkIcon = (ImageView) itemView.findViewById(Res.IdResIds.imgCheckId);
            arrowIcon = (ImageView) itemView.findViewById(Res.IdResIds.drowIconId);
        }

        @Override
        public void bind(MultiLevelItem item, int position) {
            if (item != null && item instanceof VisibleRangeItem) {
                VisibleRangeItem group = (VisibleRangeItem) item;
                PostsVisibleRangeVo visibleRangeVo = group.getPostsVisibleRange();
                if (visibleRangeVo != null) {
                    titleText.setText(visibleRangeVo.getTitle());
                    subTitleText.setText(visibleRangeVo.getSubTitle());
                }
                if (group.isSelected()) {
                    checkIcon.setImageResource(Res.DrawableResIds.icon_redtick);
                }else{
                    // Resource 0 clears the image, so a recycled row does not keep a tick from an
                    // earlier item.
                    checkIcon.setImageResource(0);
                }
                // An icon resource of -1 means no arrow. INVISIBLE keeps the arrow's space so the
                // rows stay aligned.
                if (item.getIconRes() == -1) {
                    arrowIcon.setVisibility(View.INVISIBLE);
                } else {
                    arrowIcon.setVisibility(View.VISIBLE);
                    arrowIcon.setImageResource(item.getIconRes());
                }
            }
        }
    }

    /**
     * Second-level row with a checkbox that selects or clears every tag below it.
     */
    class LevelTwoHolder extends MultiLevelViewHolder {
        private TextView titleText;
        private ImageView checkIcon,arrowIcon;
        private LinearLayout checkParent;


        public LevelTwoHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(Res.IdResIds.titleTxtId);
            checkIcon = (ImageView) itemView.findViewById(Res.IdResIds.imgCheckId);
            arrowIcon = (ImageView) itemView.findViewById(Res.IdResIds.drowIconId);
            checkParent=(LinearLayout)itemView.findViewById(Res.IdResIds.checkParentId);
        }
        @Override
        public void bind(MultiLevelItem item, int position) {
            if (item != null && item instanceof VisibleRangeItem) {
                final VisibleRangeItem group = (VisibleRangeItem) item;
                VisibleRangeVo visibleRangeVo = group.getVisibleRange();
                if (visibleRangeVo != null) {
                    titleText.setText(visibleRangeVo.getName());

                    // With an open child list the icon follows the tri-state checkState. Otherwise
                    // only the group's own selected flag is used, giving all or nothing.
                    if(visibleRangeVo.isHasOpen()){

                        //1，处理勾选效果；0：不全勾选  1：全勾选  2：勾选其中一部分
                        int selectAll=group.checkState;
                        // A checkState outside 0..2 matches no branch and leaves whatever image
                        // the recycled view already had.
                        if(selectAll==0){
                            checkIcon.setImageResource(Res.DrawableResIds.icon_check);
                        }else if(selectAll==1){
                            checkIcon.setImageResource(Res.DrawableResIds.icon_checked_all);
                        }else if(selectAll==2){
                            checkIcon.setImageResource(Res.DrawableResIds.icon_checked_part);
                        }
                    }else{
                        if(group.isSelected()){//已选中，即全选
                            checkIcon.setImageResource(Res.DrawableResIds.icon_checked_all);
                        }else{
                            checkIcon.setImageResource(Res.DrawableResIds.icon_check);
                        }
                    }

                    // The arrow appears only for ranges that have an open child list.
                    if(!visibleRangeVo.isHasOpen()){
                        arrowIcon.setVisibility(View.INVISIBLE);
                    }else{
                        arrowIcon.setVisibility(View.VISIBLE);
                        arrowIcon.setImageResource(item.getIconRes());
                    }


                    //处理勾选
                    checkParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //修改当前Group的属性
                            int selectAll=group.checkState;
                            // The click cycle is 0 to 1, and 1 or 2 to 0. A partly checked group
                            // (2) is therefore cleared, not completed.
                            if(selectAll==0){//全选
                                selectAll=1;
                            }else if(selectAll==1 || selectAll==2){//全不选
                                selectAll=0;
                            }
                            group.checkState=selectAll;
                            ///设置当前选中

                            setCurrentView(group,group.isSelected()?false:true);

                            //修改所有子项的属性
                            List<MultiLevelItem> children = group.getChildren();
                            // Children read group.isSelected() after the setCurrentView call, so
                            // they take whatever selection that call leaves. Every child is cast
                            // to VisibleRangeItem; any other child type throws ClassCastException.
                            if (children != null) {
                                for (MultiLevelItem tree : children) {
                                    for(VisibleRangeVo rangeVo:((VisibleRangeItem)tree).getVisibleRangeList()){
                                        rangeVo.isChecked = group.isSelected();
                                    }
                                }
                            }
                            // Rebinds all rows so the child grids and the check icon show the new
                            // flags.
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    /**
     * Grid adapter over one item's VisibleRangeVo list. It holds the same objects, so a toggle
     * writes straight into the model.
     */
    private class ClassTagListAdapter extends BaseAdapter {

        private List<VisibleRangeVo> items;
        private VisibleRangeItem group;

        public ClassTagListAdapter(VisibleRangeItem group) {
            this.group = group;
            this.items = group.getVisibleRangeList();
        }

        @Override
        public int getCount() {
            // A null list shows an empty grid.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; the entries carry no stable id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard view reuse. The holder is stored in the view's tag and fetched back on
            // later calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(Res.LayoutResIds.item_class_tag, parent, false);
                convertView.setTag(new ClassTagHolder(convertView));
            }
            ClassTagHolder holder = (ClassTagHolder) convertView.getTag();
            // Passes the owning item so the click handler can recount its whole list.
            holder.bind(items.get(position), group);

            return convertView;
        }
    }

    /**
     * Binds one tag text view. It shows isChecked through the view's selected state and toggles it
     * on tap.
     */
    public class ClassTagHolder {
        private TextView classText;

        public ClassTagHolder(View itemView) {
            classText = (TextView) itemView.findViewById(Res.IdResIds.classTxtId);
        }

        public void bind(final VisibleRangeVo range, final VisibleRangeItem group) {
            classText.setSelected(range.isChecked);
            classText.setText(range.getName());
            classText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the model flag first so the recount below includes this tap.
                    range.isChecked = !range.isChecked;
                    classText.setSelected(range.isChecked);

                    //重置按钮（全选或全不选）状态
                    int selectAll=0;
                    int selectNum=0;
                    // Recounts checked entries. With 5 entries, 0 checked gives state 0, 5 give
                    // state 1, and 2 give state 2.
                    for(VisibleRangeVo rangeVo:group.getVisibleRangeList()){
                        if(rangeVo.isChecked){
                            selectNum++;
                        }
                    }
                    if(selectNum==0){//全不选
                        selectAll=0;
                    }else if(selectNum==group.getVisibleRangeList().size()){//全选
                        selectAll=1;
                    }else if(selectNum<group.getVisibleRangeList().size()){
                        selectAll=2;
                    }
                    // The state goes to the parent, which is the second-level row that draws the
                    // tri-state icon, not to this grid item.
                    group.getParent().checkState=selectAll;
                    // Any checked tag counts as selected, so a partial selection passes true.
                    updateGroupSelection(group,selectAll==0?false:true);
                    // Forces the parent row to rebind its check icon from the new checkState.
                    notifyDataSetChanged();
                }
            });
        }
    }
}

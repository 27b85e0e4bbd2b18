/*
 * Feeds a RecyclerView for the PK member list shown by BarrierPKListSwitchActivity: an optional
 * head row for headMember, followed by one row per entry of memberList. setData replaces both and
 * triggers a full refresh. getItemCount, getItemViewType and onBindViewHolder all shift member
 * positions down by one when a head is present. Type 1 rows get the head layout and
 * PkHeadViewHolder, and every other type gets the member layout and PkUserViewHolder. Member rows
 * hand their PK button, tagged with its MemberListVo, to the registered OnItemClickListener, while
 * the head row opens BarrierPKRecordActivity itself.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MemberListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.BarrierPKListSwitchActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.BarrierPKRecordActivity;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BarrierPKAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Serves both as the Context for the record Intent and as the caller of startActivity, so a
     * click on the head row needs it to be non-null.
     */
    private BarrierPKListSwitchActivity activity;
    private List<MemberListVo> memberList;
    /**
     * Optional; when null there is no head row, and member indexes equal adapter positions.
     */
    private MemberListVo headMember;
    /**
     * May stay null, in which case clicks on a member's PK button are ignored.
     */
    private BarrierPKAdapter.OnItemClickListener listener;

    public BarrierPKAdapter(BarrierPKListSwitchActivity activity) {

        this.activity = activity;
    }

    /**
     * Stores both references as given and redraws every row; passing null for either one drops
     * that part from getItemCount.
     */
    public void setData(MemberListVo headVo, List<MemberListVo> memberListVos){
        headMember = headVo;
        memberList = memberListVos;
        notifyDataSetChanged();
    }

    /**
     * Receives the clicked PK button itself; its tag holds the row's MemberListVo, so implementers
     * read the member through getTag().
     */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * 设置OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Checks an index into memberList, not an adapter position, so callers must subtract the head
     * offset first.
     */
    private boolean isValidPosition(int position){
        return memberList != null && position >= 0 && position < memberList.size();
    }

    @Override
    public int getItemCount() {
        // Example: a head plus 3 members gives 1 + 3 = 4 rows.
        int headCount = headMember != null ?1 :0;
        int userCount = memberList != null? memberList.size() : 0;

        return headCount+userCount;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder viewHolder = null;
        // Type 1 is the head; any other value, including the 0 fallback from getItemViewType, gets
        // a member row.
        if(viewType == 1){
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(Res.LayoutResIds.lv_item_read_barrier_pk_head, parent, false);
            viewHolder = new BarrierPKAdapter.PkHeadViewHolder(itemView);
        }
        else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(Res.LayoutResIds.lv_item_read_barrier_pk_item, parent, false);
            viewHolder = new BarrierPKAdapter.PkUserViewHolder(itemView);
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        // When a head is present, it always occupies position 0.
        if(headMember != null && position == 0){
            return 1;
        }

        // Converts the position to a memberList index; with a head, position 2 becomes index 1.
        position = headMember != null? position-1 : position;
        if(isValidPosition(position)){
            return 2;
        }

        // Reached only for positions outside the data; the default in RecyclerView.Adapter returns
        // 0, and onBindViewHolder binds nothing for that type.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {

        // The type is recomputed here so that the head/member choice matches the one made when the
        // holder was created.
        switch (getItemViewType(position)){
            case 1:
                viewHolder.setViewData(headMember);
                break;
            case 2:
                // Applies the same one-row shift as getItemViewType; the range check guards
                // against a list that changed size after the count was taken.
                int p = (headMember != null)?position-1 : position;
                if(isValidPosition(p)){
                    viewHolder.setViewData(memberList.get(p));
                }
                break;
        }
    }


    /**
     * Member row showing the avatar, nickname, school and win count, plus the PK button that
     * forwards clicks.
     */
    class PkUserViewHolder extends BaseViewHolder{
        private ImageView avatarImage;
        private TextView nameText;
        private TextView schoolText;
        private Button pkButton;
        private TextView battleText;

        public PkUserViewHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(Res.IdResIds.pkUserImgId);
            nameText = (TextView) itemView.findViewById(Res.IdResIds.pkUserNameId);
            schoolText = (TextView) itemView.findViewById(Res.IdResIds.pkUserSchoolId);
            pkButton = (Button) itemView.findViewById(Res.IdResIds.pkBtnId);
            battleText = (TextView)itemView.findViewById(Res.IdResIds.batterTxtId);
        }

        @Override
        public void setViewData(Object object) {
            // Input that is not a MemberListVo leaves the row's previous contents untouched.
            if(object != null && object instanceof  MemberListVo){
                final MemberListVo vo = (MemberListVo)object;
                UiUtil.loadCircleImage(avatarImage, vo.getHeadUrl());
                nameText.setText(vo.getNickname());
                schoolText.setText(vo.getSchoolName());
                // Prepending an empty string turns the count into text; a bare int given to
                // setText would be read as a string resource id.
                battleText.setText(""+vo.getBattleSuccessNo());
                // The tag lets the listener find out which member's button was pressed without
                // knowing the position.
                pkButton.setTag(vo);
                // A new listener is set on every bind and replaces the one left from the holder's
                // previous row.
                pkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener field is read at click time, so a listener registered after
                        // binding still receives the click.
                        if(listener != null){
                            listener.onItemClick(view);
                        }
                    }
                });
            }
        }
    }

    /**
     * Head row for headMember, showing the avatar, name, win count, total battle count and school.
     */
    class PkHeadViewHolder extends BaseViewHolder{

        private CircleImageView headImage;
        private TextView headNameText;
        private TextView myBattleText;
        private TextView battleText;
        private TextView pkNumText;
        private TextView pkSchoolText;

        public PkHeadViewHolder(View itemView) {
            super(itemView);
            headImage = (CircleImageView) itemView.findViewById(Res.IdResIds.pkHeadImgId);
            headNameText = (TextView) itemView.findViewById(Res.IdResIds.pkHeadTxtId);
            myBattleText = (TextView)itemView.findViewById(Res.IdResIds.myBattleTxtId);
            battleText = (TextView)itemView.findViewById(Res.IdResIds.batterTxtId);
            pkNumText = (TextView)itemView.findViewById(Res.IdResIds.pkNumTxtId);
            pkSchoolText = (TextView) itemView.findViewById(Res.IdResIds.pkSchoolTxtId);
        }

        public void setViewData(Object object) {
            if(object != null && object instanceof  MemberListVo){
                final MemberListVo vo = (MemberListVo)object;

                UiUtil.loadCoverImage(headImage, vo.getHeadUrl());
                headNameText.setText(vo.getNickname());
                battleText.setText(""+vo.getBattleSuccessNo());
                pkNumText.setText(""+vo.getTotalBattleNo());
                pkSchoolText.setText(vo.getSchoolName());
                // Tapping the my-battle text opens the record screen for this head member.
                myBattleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity.getApplicationContext(), BarrierPKRecordActivity.class);
                        // The student id is passed under the key "ID_LONG", so the receiving
                        // screen must read that same key.
                        intent.putExtra("ID_LONG", vo.getStudentId());
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }

}

/*
 * Second step of reporting a physical card lost. It shows the card holder and card number received
 * from step 1 as read-only fields, lets the user pick a reason from LostReasonTypeEnum, and takes
 * free text. submitLost sends the report through CommonAppModel.cardsLost. onCreate must read the
 * CardsLostVo extra before fillForm runs. Without that card, fillForm skips the card fields and
 * the reason spinner, and submitLost does nothing. On success the screen sets
 * QRActivity.needRefresh, requests the user info again and finishes, so the card screen shows a
 * refresh dialog and reloads.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.card;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CardLostResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CardsLostVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.LostReasonTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CardLostReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.RequestDialogAltUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper2;

import java.util.ArrayList;
import java.util.List;

/**
 * 实体卡报失界面
 */
public class QRLostStep2Activity extends BaseActivity implements View.OnClickListener {

    private TextView userTypeText;
    private EditText userInput;
    private EditText cardInput;
    private EditText reasonInput;
    private Button commitButton;
    private Spinner reasonSpinner;
    private TextView spinnerText;


    private Dialog loadingDialog;
    /**
     * Card taken from step 1's "Cards_LostVo" extra; it is null when that extra is absent or holds
     * another type.
     */
    private CardsLostVo lostCard;

    /**
     * Reason number of the enum entry that matches the selected spinner text. It stays null until
     * onItemSelected has run, and is sent as null in that case.
     */
    private Integer reasonType;
    /**
     * Display names in enum declaration order, so spinner positions index into this list.
     */
    private List<String> reasonNames = new ArrayList<>();


    private void initViews() {
        StatusBarHelper2.adjustTitleBar(getApplicationContext(), findViewById(Res.IdResIds.title_bar_layout));
        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("实体卡报失");

        userTypeText = (TextView) findViewById(Res.IdResIds.userTypeTxtId);
        userInput = (EditText) findViewById(Res.IdResIds.userEditId);
        cardInput = (EditText) findViewById(Res.IdResIds.cardEditId);
        reasonInput = (EditText) findViewById(Res.IdResIds.reasonEditId);

        commitButton = (Button) findViewById(Res.IdResIds.commitBtnId);
        commitButton.setOnClickListener(this);
        reasonSpinner = (Spinner) findViewById(Res.IdResIds.spinnerId);
        spinnerText = (TextView) findViewById(Res.IdResIds.spinnerTxtId);

        loadingDialog = RequestDialogAltUtil.createRequestDialog(this, "提交中...");
    }


    private void fillForm() {
        // User type 0 is labelled as a student; every other value is labelled as a teacher.
        if (UserManager.getInstance().getUserType() == 0) {
            userTypeText.setText("学生");
        } else {
            userTypeText.setText("老师");
        }
        if (lostCard != null) {
            // Concatenating with an empty string turns the values into text, so a null name shows
            // as "null" instead of throwing.
            userInput.setText("" + lostCard.getName());
            // The report identifies the card by lostCard's id, not by these fields, so they are
            // disabled for display only.
            userInput.setEnabled(false);
            cardInput.setText("" + lostCard.getCardNo());
            cardInput.setEnabled(false);

            LostReasonTypeEnum[] enums = LostReasonTypeEnum.values();
            // The list is filled only inside this branch, so without a card the spinner gets no
            // adapter and no names.
            for (LostReasonTypeEnum enumItem : enums) {
                reasonNames.add(enumItem.getName());
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(QRLostStep2Activity.this,
                    Res.LayoutResIds.item_simple_spinner, Res.IdResIds.itemTxtId, reasonNames);
            reasonSpinner.setAdapter(adapter);
            reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    String selectText = parent.getItemAtPosition(position).toString();
                    spinnerText.setText(selectText);
                    // Maps the shown name back to its enum through getNameMap; if no entry
                    // matches, reasonType keeps its previous value.
                    LostReasonTypeEnum typeEnum = LostReasonTypeEnum.getNameMap().get(selectText);
                    if (typeEnum != null) {
                        reasonType = typeEnum.getNo();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == Res.IdResIds.commitBtnId) {//提交
            submitLost();
        }
    }


    /**
     * 提交报失卡
     */
    private void submitLost() {
        // Without a card from step 1 there is no id to report, so the tap is ignored.
        if(lostCard == null) {
            return;
        }
        CardLostReq req = new CardLostReq();
        req.id = lostCard.getId();
        req.lostReasonType = reasonType;
        // The free-text reason is sent untrimmed and may be empty; no local checks are made before
        // sending.
        req.reason = reasonInput.getText().toString();
        loadingDialog.show();

        CommonAppModel.cardsLost(req, new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo responseVo) {
                onLostResult((CardLostResponseVo) responseVo);
            }

            @Override
            public void onFailed(Exception exception, String message) {
                if (isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
            }

            private void onLostResult(CardLostResponseVo responseVo) {
                // As in step 1, the callbacks do nothing once the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
                if (responseVo.isSuccess()) {
                    // QRActivity.onResume reads and clears this flag, then shows a RefreshDialog
                    // before reloading the card.
                    QRActivity.needRefresh = true;
                    // the card no longer counts: reload the account, so the me tab shows the tip
                    UserManager.getInstance().requestUserInfo(null);
                    QRLostStep2Activity.this.finish();
                }

            }

        });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiUtil.setTranslucentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_qrlost_step2);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            // Uses the untyped get plus an instanceof check, so a missing or different value
            // leaves lostCard null instead of throwing.
            Object object = bundle.get("Cards_LostVo");
            if(object != null && object instanceof CardsLostVo) {
                lostCard = (CardsLostVo)object;
            }
        }

        initViews();
        // fillForm must follow initViews, because it writes to the views that initViews looks up.
        fillForm();
    }

}

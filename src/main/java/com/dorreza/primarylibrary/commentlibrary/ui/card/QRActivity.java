/*
 * Shows a student's library card as a QR code and card number, and reloads it from the server each
 * time the screen resumes. onCreate reads the StudentVo from the "key_student" extra, and
 * initViews fills the header from it, so that extra must be present before any view setup runs.
 * loadCard sends the student id to CommonAppModel.getCard. A response whose isSuccess is true
 * draws the QR from the card password. Any other outcome shows the failure tips panel and the
 * activate button. Tapping the panel retries the load, the activate button opens the scan-to-add
 * screen, and the title bar's right button starts the lost-card flow.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UnCardResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.RefreshDialog;

import de.hdodenhof.circleimageview.CircleImageView;

public class QRActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static flag shared across screens: QRLostStep2Activity sets it after a card is reported
     * lost, and the next onResume here clears it before showing a RefreshDialog, so the dialog
     * appears once per report.
     */
    public static boolean needRefresh = false;
    TitleBar2 titleBar;
    private LinearLayout failTipsLayout;
    private ImageView loadImage;
    private TextView noDataText;
    private CircleImageView headerImage;
    private TextView nameText;
    private TextView detailText;
    private TextView openInfoText;
    private RelativeLayout babyLayout;
    private ImageView qrCodeImage;
    private TextView cardNumText;
    private RelativeLayout rootLayout;
    private Button activateButton;
    private StudentVo student;

    /**
     * Holds the last card response whose isSuccess was true; only the success branch of
     * onCardLoaded sets it, and a later failed load leaves it unchanged.
     */
    UnCardResponseVo cardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtil.setTranslucentStatusBar(this);
        setContentView(Res.LayoutResIds.activity_qr);
        // Later methods read student's fields without a null check, so the caller must put a
        // StudentVo under this key.
        student = (StudentVo) getIntent().getSerializableExtra("key_student");

        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            RefreshDialog dialog = new RefreshDialog(this);
            dialog.show();
        }

        // Runs on every resume, not only after onCreate, so coming back from adding a card or
        // reporting it lost shows the current state; the request is asynchronous and its result is
        // handled by the listener in loadCard.
        loadCard();
    }

    /**
     * Hides the QR image while keeping its space and shows the tips panel. The icon and text
     * change only for a CustomException, so other exception types leave whatever the panel showed
     * before. For example, a no-network failure gets the no-network icon, while the
     * EXCEPTION_NO_DATA exception built in onCardLoaded takes the else branch.
     */
    private void showLoadError(Exception exception) {
        qrCodeImage.setVisibility(View.INVISIBLE);
        failTipsLayout.setVisibility(View.VISIBLE);
        if (exception != null && exception instanceof CustomException) {
            // 8193: no network
            if (((CustomException) exception).getExceptionType() == FFOkHttpHelper.EXCEPTION_NO_NETWORKER) {
                loadImage.setImageResource(Res.DrawableResIds.star_no_network_status);
                noDataText.setText(FFApplication.instance.getString(Res.StringResIds.no_newworker_status));
            } else {
                loadImage.setImageResource(Res.DrawableResIds.star_load_fail);
                noDataText.setText("借书码加载失败");
            }
        }
    }

    private void initViews() {
        titleBar = new TitleBar2(this);
        titleBar.setTitle("我的借书码");

        // This right button opens the lost-card flow; onCardLoaded shows it only after a
        // successful load and hides it otherwise.
        titleBar.setRightButtonText("报失", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QRActivity.this, QRLostStep1Activity.class);
                startActivity(intent);
            }
        });
        titleBar.setBarBackground(Res.ColorResIds.transparent);
        titleBar.setTextColor(this.getResources().getColor(Res.ColorResIds.white));

        headerImage = (CircleImageView) findViewById(Res.IdResIds.iv_header);
        nameText = (TextView) findViewById(Res.IdResIds.tv_name);
        detailText = (TextView) findViewById(Res.IdResIds.tv_detail);
        babyLayout = (RelativeLayout) findViewById(Res.IdResIds.layout_baby);
        qrCodeImage = (ImageView) findViewById(Res.IdResIds.qrcode);
        cardNumText = (TextView) findViewById(Res.IdResIds.tv_card_num);
        rootLayout = (RelativeLayout) findViewById(Res.IdResIds.activity_qr);
        openInfoText = (TextView) findViewById(Res.IdResIds.txt_open);
        activateButton = (Button) findViewById(Res.IdResIds.qr_activate);
        // The header comes from the intent's StudentVo, not from the card request, so it is filled
        // even when the card fails to load.
        UiUtil.loadCoverImage(headerImage, student.headUrl);
        nameText.setText(student.name);
        // A null class name becomes an empty string, so the detail line never shows the word null
        // for it.
        String className = student.classesName == null ? "" : student.classesName;
        detailText.setText(student.schoolName + "  " + className);

        activateButton.setOnClickListener(this);
        openInfoText.setOnClickListener(this);
        failTipsLayout = (LinearLayout) findViewById(Res.IdResIds.failTipsId);
        loadImage = (ImageView) findViewById(Res.IdResIds.load_img);
        noDataText = (TextView) findViewById(Res.IdResIds.noDataTips);

        // The tips panel doubles as a retry button: onClick sends its taps back to loadCard.
        failTipsLayout.setOnClickListener(this);
    }


    private void loadCard() {
        BaseReq req = new BaseReq();
        req.id = student.id;
        CommonAppModel.getCard(req, new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo responseVo) {
                onCardLoaded((UnCardResponseVo) responseVo);
            }

            @Override
            public void onFailed(Exception exception, String message) {
                showLoadError(exception);
            }

            // isSuccess chooses between two complete UI states. Success shows the QR, the card
            // number and the lost button, and hides the activate button. Failure reverses each of
            // these.
            private void onCardLoaded(UnCardResponseVo card) {
                if (card.isSuccess()) {
                    qrCodeImage.setVisibility(View.VISIBLE);
                    failTipsLayout.setVisibility(View.GONE);
                    titleBar.setRightButtonVisibility(View.VISIBLE);
                    activateButton.setVisibility(View.GONE);
                    cardInfo = card;
                    // The QR encodes the card password, while the card number is shown as plain
                    // text below it.
                    UiUtil.generateQrCode(card.getShinyCard().getPassword(), qrCodeImage);
                    cardNumText.setVisibility(View.VISIBLE);
                    cardNumText.setText("卡号：" + card.getShinyCard().getSn());
                } else {
                    // A response that arrives but is not successful is treated as no card: a
                    // failure image replaces the QR and the activate button offers to bind one.
                    // The CustomException built below with EXCEPTION_NO_DATA sends showLoadError
                    // into its generic load-failure branch.
                    qrCodeImage.setImageResource(Res.DrawableResIds.me_barcode_failure);
                    cardNumText.setVisibility(View.INVISIBLE);
                    activateButton.setVisibility(View.VISIBLE);
                    titleBar.setRightButtonVisibility(View.GONE);
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("借书码加载失败");
                    showLoadError(customException);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id over the three views registered in initViews; the title button has
        // its own listener.
        if (view.getId() == Res.IdResIds.qr_activate) {
            Intent intent = new Intent(this, QRAddCardActivity.class);
            // QRAddCardActivity reads this value under "id" with getLongExtra, which falls back to
            // 0 when it is missing.
            intent.putExtra("id", student.getId());
            startActivity(intent);
        } else if (view.getId() == Res.IdResIds.txt_open) {
            //点击进入h5页面
            Intent intent = new Intent(this, WebActivity.class);
            // Opens WebActivity with a page URL that CommonUrlManager builds from the student id.
            intent.putExtra("URL", CommonUrlManager.h5OpeningInformation(student.getId()));
            startActivity(intent);
        } else if (view.getId() == Res.IdResIds.failTipsId) {
            loadCard();
        }
    }
}

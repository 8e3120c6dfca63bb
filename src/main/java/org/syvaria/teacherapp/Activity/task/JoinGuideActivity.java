/*
 * Collects a contact number and an optional second text, then hands both back to the activity that
 * started this one. actionStart launches it for a result with prefilled values. onCreate binds the
 * views, reads the extras, wires the listeners and copies the extras into the edit boxes. Tapping
 * the complete button checks the contact as a telephone or mobile number. Only valid input is
 * returned, with result code FinalData.PARTY_CONTACT, before the screen closes.
 */
package org.syvaria.teacherapp.Activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

import privanor.Interface.BaseActivity;
import privanor.Util.FinalData;
import privanor.Util.view.RegexValidator;
import privanor.Util.view.Toastu;
import privanor.customview.SoftKeyBord;

/**
 * 报名咨询
 */
public class JoinGuideActivity extends BaseActivity {

    @Bind(R.id.party_contact_complete_btn)
    TextView completeBtn;

    @Bind(R.id.party_contact_edit)
    EditText contactEdit;

    @Bind(R.id.party_leading_edit)
    EditText leadingEdit;

    @Bind(R.id.top_title_text_title_text)
    TextView tvTopTitle;

    private String contact;

    private String leading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_guide);
        // Binding must come before initListener and setDataToView, because both dereference the
        // bound views.
        ButterKnife.bind(this);
        initData();
        initListener();
        setDataToView();
    }

    /**
     * Starts with request code 0; the caller's onActivityResult receives the values under the same
     * "contact" and "leading" keys.
     */
    public static void actionStart(Activity context,String contact,String leading){
        Intent intent=new Intent(context,JoinGuideActivity.class);
        intent.putExtra("contact",contact);
        intent.putExtra("leading",leading);
        context.startActivityForResult(intent,0);
    }

    @Override
    protected void initData() {
        // Either extra is null when the caller omitted it; setDataToView checks for that before
        // filling the boxes.
        contact=getIntent().getStringExtra("contact");
        leading=getIntent().getStringExtra("leading");
    }

    @Override
    protected void initListener() {
        completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    String contact=contactEdit.getText().toString();
                    String leading=leadingEdit.getText().toString();
                    // Input is rejected only when it matches neither pattern, so a landline or a
                    // mobile format both pass.
                    if( !RegexValidator.IsTelephone(contact) &&
                            !RegexValidator.IsChinaMobilePhoneNumber(contact)){
                        Toastu.show(JoinGuideActivity.this,"请填写有效的联系方式（电话号码或者手机号码）");
                    }else{
                        Intent intent=new Intent();
                        intent.putExtra("contact",contact);
                        // An empty second field is returned as a null extra rather than an empty
                        // string.
                        if(leading.equals("")) leading=null;
                        intent.putExtra("leading",leading);
                        setResult(FinalData.PARTY_CONTACT,intent);
                        // The keyboard is hidden before finish so it does not stay open over the
                        // previous screen.
                        hideKeyBoard(leadingEdit);
                        finish();
                    }
                }catch(Exception ignored){}
            }
        });

        // Tapping either edit box makes its cursor visible.
        contactEdit.setOnClickListener(new OnGuideEditClickListener(contactEdit));
        leadingEdit.setOnClickListener(new OnGuideEditClickListener(leadingEdit));
    }

    private void setDataToView() {
        tvTopTitle.setText("报名咨询");
        // A null or empty extra leaves the layout's initial text in place.
        if (contact != null && !contact.equals("")) contactEdit.setText(contact);
        if (leading != null && !leading.equals("")) leadingEdit.setText(leading);
    }

    private void hideKeyBoard(EditText editText){
        SoftKeyBord.hideSoftKeyBord(editText);
    }

    /**
     * Holds the EditText whose cursor is shown; a null one is skipped in onClick.
     */
    class OnGuideEditClickListener implements View.OnClickListener {
        EditText editText;
        public OnGuideEditClickListener(EditText editText){
            this.editText=editText;
        }
        @Override
        public void onClick(View v) {
            if(editText!=null)
                editText.setCursorVisible(true);
        }
    }

}

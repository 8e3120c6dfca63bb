/*
 * Lets the user pick which roles of a script to dub and returns the chosen role names to the
 * calling activity. The adapter puts two extra entries in front of the received roles: a
 * select-all entry at index 0 and narration at index 1. Tapping index 0 selects or clears
 * everything, and other rows toggle one role each. The start button collects the selected names
 * from index 1 onward. With at least one name it sets result code 1 and finishes.
 */
package msgapp.stagelibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import msgapp.stagelibrary.Bean.Roles;
import msgapp.stagelibrary.View.Stage.RoleView;

import privanor.Interface.BaseActivity;

public class SelectRoleActivity extends BaseActivity{

    /**
     * Request code passed by actionStart; the start button replies with result code 1 and a
     * "rolename" extra.
     */
    public final static int CODE = 1;
    private ListView roleList;
    private Button startBtn;
    /**
     * Once the adapter exists, index 0 is the select-all entry, index 1 is narration and the roles
     * from the intent start at index 2.
     */
    private ArrayList<Roles> roles;
    private RoleAdapter roleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_role);
        // initData must come first, because the RoleAdapter constructor built in initView inserts
        // into roles and needs it loaded.
        initData();
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        roleList = (ListView) findViewById(R.id.dub_role_list);
        startBtn = (Button) findViewById(R.id.start_dub_btn);
        roleAdapter = new RoleAdapter();
        roleList.setAdapter(roleAdapter);
    }

    @Override
    protected void initData() {
        // This is the list actionStart put in the intent; the adapter then adds its two extra
        // entries to this same list.
        roles = (ArrayList<Roles>) getIntent().getSerializableExtra("roles");
    }

    @Override
    protected void initListener() {
        roleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If every entry, the select-all entry included, is selected, all are cleared;
                // otherwise all are selected. Example: narration and two roles checked but entry 0
                // not means the tap selects all four.
                if (position == 0){
                    boolean allSelected = true;
                    for (Roles roles1 : roles){
                        if (!roles1.isSelect()){
                            allSelected = false;
                            break;
                        }
                    }
                    if (allSelected){
                        for (Roles roles1 : roles){
                            roles1.setSelect(false);
                        }
                    }else {
                        for (Roles roles2 : roles){
                            roles2.setSelect(true);
                        }
                    }
                    roleAdapter.notifyDataSetChanged();
                }else {
                    // Toggles one entry; clearing it also clears entry 0 so select-all no longer
                    // shows as checked. Checking the last unchecked entry does not check entry 0.
                    Roles roles1 = roles.get(position);
                    roles1.toogle();
                    if (!roles1.isSelect()){
                        Roles ro = roles.get(0);
                        if (ro.isSelect()){
                            ro.setSelect(false);
                        }
                    }
                    roleAdapter.notifyDataSetChanged();
                }
            }
        });
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> rolename = new ArrayList<String>();
                // Starts at 1 to skip the select-all entry, so narration at index 1 counts as a
                // role name.
                for (int i = 1 ;  i < roles.size() ; i++){
                    Roles roles1 = roles.get(i);
                    if(roles1.isSelect()){
                        rolename.add(roles1.getRoleName());
                    }
                }
                if(rolename.size() == 0){
                    Toast.makeText(SelectRoleActivity.this, "至少选择一个角色才能开启配音哦", Toast.LENGTH_SHORT).show();
                }else {
                    // The names go back on the intent that started this screen, with result code
                    // 1, which WorkDubActivity checks in onActivityResult.
                    getIntent().putExtra("rolename" , rolename);
                    setResult(1, getIntent());
                    finish();
                }
            }
        });
    }

    public static void actionStart(Context context, ArrayList<Roles> roles){
        Intent intent = new Intent(context, SelectRoleActivity.class);
        // The context is cast to Activity, so it must be one; the result arrives in its
        // onActivityResult with request code CODE.
        intent.putExtra("roles", roles);
        ((Activity)context).startActivityForResult(intent, CODE);
    }

    class RoleAdapter extends BaseAdapter{
        /**
         * Inserts narration at 0 and then select-all at 0, leaving select-all first and narration
         * second.
         */
        RoleAdapter(){
            Roles roles1 = new Roles();
            roles1.setRoleName("全部角色");
            Roles roles2 = new Roles();
            roles2.setRoleName("旁白");
            roles.add(0, roles2);
            roles.add(0,roles1);
        }
        @Override
        public int getCount() {
            return roles.size();
        }

        @Override
        public Object getItem(int position) {
            return roles.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids come from each entry's role id.
            return roles.get(position).getRoleId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Roles roles1 = roles.get(position);
            if (convertView == null){
                convertView = LayoutInflater.from(SelectRoleActivity.this).inflate(R.layout.role_list_item, null);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.role_item_image);
            TextView name = (TextView) convertView.findViewById(R.id.role_item_name);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.select_role_checkbox);
            // An image is decoded from the file resolved by RoleView.getImagePath only when the
            // role has an image path.
            if (roles1.getRoleImagePath() != null){
                image.setImageBitmap(BitmapFactory.decodeFile(RoleView.getImagePath(SelectRoleActivity.this, roles1)));
            }
            // The checkbox is set both ways because recycled rows keep their previous checked
            // state.
            if (roles1.isSelect()){
                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);
            }
            name.setText(roles1.getRoleName());
            return convertView;
        }
    }

}

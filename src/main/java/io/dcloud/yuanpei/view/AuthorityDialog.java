/*
 * Shows a dialog that explains which permissions a named feature needs, and on confirmation
 * dismisses itself and requests those permissions on the host activity. The constructor stores the
 * name, activity and permissions, and onCreate builds the tip text from them and wires the confirm
 * button.
 */
package io.dcloud.yuanpei.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import io.dcloud.yuanpei.R;

public class AuthorityDialog   extends AlertDialog{
    private String theme[];
    private String name;
    private Activity activity;

    public AuthorityDialog(String name, Activity context, String ...theme) {
        super(context, R.style.MyDialogStyle);
        this.activity=context;
        this.theme=theme;
        this.name=name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_authority, null);
        setContentView(view);
        TextView tv_authority_tip=view.findViewById(R.id.tv_authority_tip);
        StringBuffer tip=new StringBuffer();
        tip.append("为了更好使用"+name+"功能需要使用到以下权限：");
        for(int i=0;i<theme.length;i++){
            if(theme[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                // The intro ends with a colon, so the first label gets no separator, while each
                // later label follows one ending in the permission word and gets a list comma;
                // write storage plus camera gives intro, write label, comma, camera label.
                if(tip.toString().endsWith("权限")){
                    tip.append("、");
                }
                tip.append("写入文件权限");
            }else  if(theme[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                if(tip.toString().endsWith("权限")){
                    tip.append("、");
                }
                tip.append("读取文件权限");
            }else if(theme[i].equals(Manifest.permission.CAMERA)){
                if(tip.toString().endsWith("权限")){
                    tip.append("、");
                }
                tip.append("相机权限");
            }
        }
        tip.append("。如您确认使用该功能，请点击确认按钮获取权限。");
        tv_authority_tip.setText(tip);
        TextView tv_authority_commit=view.findViewById(R.id.tv_authority_commit);
        tv_authority_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // All permissions passed in are requested with request code 0, including any that
                // added no label to the tip.
                ActivityCompat.requestPermissions(activity, theme, 0);
            }
        });
    }
}

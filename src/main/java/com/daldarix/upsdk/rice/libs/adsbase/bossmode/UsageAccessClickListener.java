package com.daldarix.upsdk.rice.libs.adsbase.bossmode;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.daldarix.upsdk.rice.libs.common.util.PackageQuery;
import com.daldarix.upsdk.rice.libs.adsbase.res.StringIds;

class UsageAccessClickListener implements View.OnClickListener {
    final BossModeDialog dialog;

    UsageAccessClickListener(BossModeDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        String buttonText;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || this.dialog.usageRequested) {
            this.dialog.dismiss();
            return;
        }
        this.dialog.usageRequested = true;
        try {
            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            this.dialog.context.startActivity(intent);
            String confirmText = StringIds.getSettingsOpenedText();
            this.dialog.actionButton.setText(confirmText);
        } catch (Throwable th) {
            BossModeChecker.markBossModeUnset(this.dialog.context, false);
            String fallbackText = StringIds.getSettingsFailedText();
            String currentPkg = PackageQuery.getForegroundPackage(this.dialog.context);
            String pkg = this.dialog.context.getPackageName();
            if (pkg.equals(currentPkg)) {
                buttonText = StringIds.getAlreadyForegroundText();
            } else {
                buttonText = fallbackText;
            }
            this.dialog.actionButton.setText(buttonText);
        }
    }
}

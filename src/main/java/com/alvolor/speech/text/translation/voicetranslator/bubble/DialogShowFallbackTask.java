/*
 * Posted by showAnimatedDialog through runOnUiThread, so the dialog it built is shown on the UI
 * thread.
 */
package com.alvolor.speech.text.translation.voicetranslator.bubble;

class DialogShowFallbackTask implements Runnable {
    
    
    private final LoadingDialog
            loadingDialog;
    
    DialogShowFallbackTask(LoadingDialog loadingDialog) {
        this.loadingDialog=loadingDialog;
    }
    
    
    @Override
    public void run() {
        
        // Reads the dialog field when run, not when constructed.
        LoadingDialog.getDialog(loadingDialog).show();
        
    }
    
    
}

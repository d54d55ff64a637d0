/*
 * Posted by showProgressDialog through runOnUiThread, so the progress dialog it built is shown on
 * the UI thread.
 */
package com.alvolor.speech.text.translation.voicetranslator.bubble;

class DialogShowTask implements Runnable {
    
    
    private final LoadingDialog
            loadingDialog;
    
    DialogShowTask(LoadingDialog loadingDialog) {
        this.loadingDialog=loadingDialog;
    }
    
    
    @Override
    public void run() {
        
        LoadingDialog.getDialog(loadingDialog).show();
        
    }
    
    
}

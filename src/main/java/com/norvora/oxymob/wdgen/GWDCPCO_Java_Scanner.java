/*
 * Exposes cl_ScanListener to WLanguage: initialising its receiver with the application context,
 * choosing the TextView that receives scans, and reading its scan-detected and scanner-active
 * flags.
 */
package com.norvora.oxymob.wdgen;

import android.content.Context;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;

import oblatra.cl_ScanListener;

class GWDCPCO_Java_Scanner extends WDCollProcAndroid {
   public static boolean bInitScanListener(boolean pbDebugMode) {
      
      Context  lpoContext = getContexteApplication() ;
      
      // Debug mode is set before bInitReceiver so it applies from initialisation on.
      cl_ScanListener.setDebugMode(pbDebugMode);
      
      boolean lbOk = cl_ScanListener.bInitReceiver(lpoContext);
   
      return lbOk ;
   }
   
   public static boolean bSetCurrentControl(String psControlName) {
      TextView lpoControl = null ;
      // An empty name skips the view lookup, so null is passed to setTargetTextView and false is
      // returned.
      if(!"".equals(psControlName)){
         lpoControl = (TextView) getView(psControlName);
      }
      boolean lbOk = (lpoControl != null);
    
      cl_ScanListener.setTargetTextView(lpoControl, psControlName);
      
      return lbOk ;
   }
   
   public static boolean bScanDetected() {
      boolean lbOk = cl_ScanListener.getScanDetected();
      
      return lbOk ;
   }
   
   public static boolean bScannerActive() {
      boolean lbOk = cl_ScanListener.getScannerActive();
      
      return lbOk ;
   }
}

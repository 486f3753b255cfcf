/*
 * Holds a final reference to a CreditActivity and nothing else.
 */
package com.daldarix.upsdk.ui;

class CreditActivityRef {
    
    final CreditActivity activity;
    
    CreditActivityRef(CreditActivity creditActivity) {
        activity = creditActivity;
    }
    
}

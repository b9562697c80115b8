/*
 * Base class that gives each handler a replaceable InvokePolicy. The default policy stops on a
 * non-null unsuccessful result and rethrows any exception.
 */
package com.talvibex.laser.service.esb.core.handler;

public abstract  class AbstractInvokeHandler implements InvokeHandler{

    /**
     * Returning true from decideOnReturn means stop; decideOnException stops on false, but this
     * default never returns.
     */
    protected InvokePolicy policy= new InvokePolicy(){
        public boolean decideOnReturn(InvokeResult ir) {
          return ir!=null && !ir.isSuccess();
        }

        public boolean decideOnException(Exception e, InvokeResult ir)
            throws Exception {
          throw e;
        }
      };
    /**
     * @return Returns the policy.
     */
    public InvokePolicy getPolicy() {
        return policy;
    }
    /**
     * @param policy The policy to set.
     */
    public void setPolicy(InvokePolicy policy) {
        this.policy = policy;
    }
    
}

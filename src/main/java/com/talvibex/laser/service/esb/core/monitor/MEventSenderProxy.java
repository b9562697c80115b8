/*
 * Wraps another MEventSender and decides, for each invoke, whether its request and response events
 * are forwarded to it. Two kinds of state are shared between calls. A local object cache holds
 * invoke ids that arrived without a message, keyed by message id, so a later child call can pick
 * one up as its parent. A distributed flag, keyed by the request rid plus a suffix, holds "true"
 * to trace the whole chain or an api token to trace one api. sendRequest sets that flag at the
 * outermost layer, and sendResponse deletes it there.
 */
package com.talvibex.laser.service.esb.core.monitor;

import com.talvibex.laser.service.esb.core.cache.dis.DisUtil;
import com.talvibex.laser.service.suppercore.cache.repository.BeanRepository;
import com.talvibex.laser.service.suppercore.cache.repository.CacheBean;
import com.talvibex.laser.service.suppercore.core.InvokeId;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.core.ProxyMessage;
import com.talvibex.laser.service.tool.util.StringUtils;
import com.talvibex.laser.service.tool.util.TokenUtil;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MEventSenderProxy  implements MEventSender {
	
	private MEventSender mEventSender;
	
	private static final String OBJECT_CACHE = "objectCache";
	
	private static final String FLG_POSTFIX = "-chainAnalyze";
	
	@Override
	public void sendRequest(InvokeId.InvokeSupport id, ProxyMessage in,boolean isTopMessage) {
		
		if(id == null )
			return ;
		
		// With no event controls configured, monitoring is off, so nothing is cached or forwarded.
		if(MonitorCache.getEventCtrlMap() == null || MonitorCache.getEventCtrlMap().size() == 0 )
			return ;
		

		    // without a message only remember the id, a later child call picks it up as parent
		    if(in == null){
		    	storeCache(id);
		    	return;
		    }
		    
			// Removing the parent, rather than reading it, means a parent is forwarded at most
			// once, with the first child event that finds it.
			InvokeId.InvokeSupport pid = removeCache(id.getParentId()); 
			
			String flg = DisUtil.get(genAnalyzeCacheKey(id.getMsgRid()));
			
			
			
			
			if(isWholeInvokeChainAnalyze(flg)){

				if (pid != null){
					mEventSender.sendRequest(pid, in, isTopMessage);
				}
				mEventSender.sendRequest(id, in, isTopMessage);
				return;
			}
			
			
			// The api key is a token built from the method and version params, so it can match a
			// flag set earlier for the same rid.
			String apiKey = in != null ? TokenUtil.genToken(in.getParam("method"), in.getParam("version"))
					: this.getClass().getSimpleName();

				if(isCurrentApiAnalyze(flg, apiKey)){
					if (pid != null){
						mEventSender.sendRequest(pid, in, isTopMessage);
					}
					mEventSender.sendRequest(id, in, isTopMessage);
					return;
				}

				// When there is no flag match, only the outermost layer may start analysis, judged
				// by the parent if one was cached; inner calls are dropped.
				boolean outermost = MEventUtil.isOutermostLayer((pid == null? id : pid));
				if(!outermost){
					return ;
				}
				
				List<EvtCtrl> evtCtrlList = MEventUtil.getHitEvtCtrl(in,outermost);
				if(CollectionUtils.isEmpty(evtCtrlList)){
					return;
				}
				

	            // If any hit control asks for chain analysis, the flag becomes "true" and later
	            // calls of this rid are all forwarded; otherwise the flag is this api key and only
	            // that api matches.
	            Boolean isAnalyze = false;
				for(EvtCtrl ctrl : evtCtrlList){
					if(isWholeInvokeChainAnalyze(ctrl.getChainAnalyze())){
						isAnalyze = true;
						break;
					}
				}
	            if(isAnalyze){
	            	DisUtil.set(genAnalyzeCacheKey(id.getMsgRid()),Boolean.TRUE.toString());
	            }else{
	            	DisUtil.set(genAnalyzeCacheKey(id.getMsgRid()),apiKey);
	            }
	            
	            if (pid != null){
	            	// Here the outermost result is passed on in place of isTopMessage.
	            	mEventSender.sendRequest(pid, in, outermost);
				}
				mEventSender.sendRequest(id, in, outermost);
				
		
		
		
		
		
	}

	@Override
	public void sendResponse(InvokeId.InvokeSupport id, ProxyMessage in, OutMessage out,boolean isTopMessage) {

		if(id == null )
			return ;
		    
			String analyzeFlag = DisUtil.get(genAnalyzeCacheKey(id.getMsgRid()));

			InvokeId.InvokeSupport pid = removeCache(id.getParentId());
			
			// Unlike sendRequest, outermost is judged by this id, not by the parent.
			boolean outermost = MEventUtil.isOutermostLayer(id);
			
			
			if(isWholeInvokeChainAnalyze(analyzeFlag)){
				if (pid != null){
					mEventSender.sendRequest(pid, in, isTopMessage);
				}
				mEventSender.sendResponse(id, in, out, isTopMessage);
				if(outermost){
					// Deleting the flag at the outermost response ends analysis for this rid.
					DisUtil.del(genAnalyzeCacheKey(id.getMsgRid()));
				}
				return ;
			}
		
			
			String apiKey = in != null ? TokenUtil.genToken(in.getParam("method"), in.getParam("version")) : this.getClass().getSimpleName();
			if(isCurrentApiAnalyze(analyzeFlag, apiKey)){
				if (pid != null){
					mEventSender.sendRequest(pid, in, isTopMessage);
				}
				mEventSender.sendResponse(id, in, out, isTopMessage);
				if(outermost){
					DisUtil.del(genAnalyzeCacheKey(id.getMsgRid()));
				}
				return ;
			}
			
			
			
			// Without a flag match, a response is forwarded only with its cached parent, and only
			// at the outermost layer when a control hits.
			if(pid == null ){
				return ;
			}
			
			if(outermost && MEventUtil.getHitEvtCtrl(in,outermost).size()>0){
				
				mEventSender.sendRequest(pid, in, isTopMessage);
				mEventSender.sendResponse(id, in, out, isTopMessage);
			}
		
	}

	private InvokeId.InvokeSupport removeCache(String id){
		if(id != null ){
			CacheBean b = (CacheBean)BeanRepository.newInstance(OBJECT_CACHE).remove(id);
			if(b != null){
				return  (InvokeId.InvokeSupport)b.getValue();
			}
		}
		return null;
	}
	
	private void storeCache(InvokeId.InvokeSupport id ){
		CacheBean b = new CacheBean();
		b.setValue(id);
		// The entry expires after one hour (3600000 ms) if no child call removes it.
		b.setExpire(3600000);
		BeanRepository.newInstance(OBJECT_CACHE).put(id.getMsgId(), b);
	}
	
	
	private static String genAnalyzeCacheKey(String rid){
		return rid + FLG_POSTFIX;
	}
	
	private boolean isWholeInvokeChainAnalyze(String value){
		// Only the exact string "true" counts; an api-key flag never matches here.
		return Boolean.TRUE.toString().equals(value);
	}
	
	private boolean isCurrentApiAnalyze(String flg , String apiKey){
		return StringUtils.equals(apiKey, flg);
	}


	

	public MEventSender getmEventSender() {
		return mEventSender;
	}

	public void setmEventSender(MEventSender mEventSender) {
		this.mEventSender = mEventSender;
	}

	
	

	
}

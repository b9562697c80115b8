/*
 * Static lookups into a shared cache: each getter passes one fixed string key, plus the key and
 * element classes it expects, to DisUtil and returns the decoded structure. Three shapes come
 * back: getMapJson gives one object per String key, getMapByListJson gives a list per String key,
 * and getListJson gives a flat list. The class keeps no state of its own, so every call goes back
 * through DisUtil and no getter depends on another having run first. Changing the text of a key
 * constant changes which cache entry its getter reads.
 */
package com.talvibex.laser.service.esb.core.router;

import com.talvibex.laser.service.esb.core.auth.Apilimit;
import com.talvibex.laser.service.esb.core.auth.ApiparamAllot;
import com.talvibex.laser.service.esb.core.auth.ApiparamCon;
import com.talvibex.laser.service.esb.core.auth.Blackip;
import com.talvibex.laser.service.esb.core.auth.OauthRights;
import com.talvibex.laser.service.esb.core.auth.OauthToken;
import com.talvibex.laser.service.esb.core.auth.ParamVerify;
import com.talvibex.laser.service.esb.core.auth.RouteRule;
import com.talvibex.laser.service.esb.core.auth.Secapi;
import com.talvibex.laser.service.esb.core.auth.Seclist;
import com.talvibex.laser.service.esb.core.cache.dis.DisUtil;
import com.talvibex.laser.service.esb.core.flow.ServiceFlow;
import com.talvibex.laser.service.esb.core.netty.ConnServerProperty;
import com.talvibex.laser.service.suppercore.router.ApiProperty;
import com.talvibex.laser.service.suppercore.router.ApiRouterProperty;
import com.talvibex.laser.service.suppercore.router.AppProperty;
import com.talvibex.laser.service.suppercore.transformer.ApiError;
import com.talvibex.laser.service.suppercore.transformer.ApiPparam;

import java.util.List;
import java.util.Map;

/**
 * Holds only key constants and static getters, so callers never need an instance.
 */
public class LocalCache {
	
	/**
	 * Each constant is the exact cache key text, and a getter that uses it passes it to DisUtil
	 * unchanged.
	 */
	public final static String VFOAPPAPI_PRO = "EcoreAppapi-pro";
	public final static String VFOAPPMANAGE_PRO = "EcoreAppmanage-pro";
	public final static String VFOAPPWAR_PRO = "EcoreAppwar-pro";
	public final static String VFOAPPAPIROUTER_PRO = "EcoreAppapiRouter-pro";
	public final static String VFOAPPAPI_MNG = "EcoreAppapi-mng";
	/**
	 *  内部流程使用到
	 */
	public final static String VFOFLOW_PRO = "EcoreFlow-pro";
	public final static String VFOCONSERVER_PRO = "AmConnServer-pro";
	public final static String VFOAPPMANAGE_LINE = "EcoreAppmanage-line";
	public final static String VFOAPPMANAGE_LINEINFO = "EcoreAppmanage-lineInfo";
	
	public final static String VFOAPPAPIERROR_PRO = "EcoreAppapiError-pro";
	public final static String VFOPERROR_PRO = "EcorePerror-pro";
	public final static String VFOAGENCYINFO_PRO = "EcoreAgencyInfo-pro";
	public final static String VFOAPPMODEL_PRO = "EcoreAppModel-pro";
	public final static String VFOAPPMODELVALUE_PRO = "EcoreAppModelValue-pro";
	public final static String VFOAPPMODELPARAM_PRO = "EcoreAppModelParam-pro";
	public final static String VFOEXCEPTION_PRO = "EcoreException-pro";
	public final static String VFOEXCEPTIONPARAM_PRO = "EcoreExceptionParam-pro";
	public final static String VFOAPILINK_PRO = "EcoreApilink-pro";
	/**
	 * Private keys, read only by the four String-to-String getters at the end of the class.
	 */
	private final static String VFOTXNROUTEINF_PRO = "EcoreTxnRouteInf-pro";
	private final static String VFOTXNINF_PRO = "EcoreTxnInf-pro";
	private final static String VFOMERCHINF_PRO = "EcoreMerchInf-pro";
	private final static String VFOSETTLERULE_PRO = "EcorePSettleRule-pro";
	
	public final static String SMSECLIST_PRO = "SmSeclist-pro";
	public final static String OMAUTHTOKEN = "OsOAuthToken-oauthserver";
	public final static String OMAUTHRIGHTS = "OsOAuthRights-oauthserver";
	public final static String CHANNELLIST_ICODE = "McChannelList-icode-start";
	public final static String CHANNELLIST = "McChannel-start";
	public final static String CHANNELLIST_P = "McChannelList-p-start";
	public final static String CHANNELLIST_C = "McChannelList-c-start";
	public final static String SMSCEAPI = "SmSecapi-pro";
	public final static String SMAPILIMIT = "SmApilimit-pro";
	public final static String SMAPPARAMCON = "SmApiparamCon-pro";
	public final static String SMAPPARAMVER = "SmParamVerify-pro";
	//adaptor
	public final static String AMPPARAM_PRO = "AmPparam-pro";
	
	public final static String AMROUTERULPRO = "AmRouteRule-pro";
	public final static String AMROUTERULPRO_PHASE = "AmRouteRule-phase";
	
	/**
	 * Both error getters decode a list of ApiError per String key and differ only in the cache key
	 * they read.
	 */
	public static Map<String, List<ApiError>> getApiErrorMap() {
		return DisUtil.getMapByListJson(VFOAPPAPIERROR_PRO, String.class,
				ApiError.class);
	}
	public static Map<String, List<ApiError>> getPerrorMap() {
		return DisUtil.getMapByListJson(VFOPERROR_PRO, String.class,
				ApiError.class);
	}

	/**
	 * Each key maps to a list of ServiceFlow entries, decoded the same way as the error lists.
	 */
	public static Map<String, List<ServiceFlow>> getServiceFlowMap() {
		return DisUtil.getMapByListJson(VFOFLOW_PRO, String.class,
				ServiceFlow.class);
	}
 
	public static Map<String, List<ConnServerProperty>> getConnServerMap() {
		return DisUtil.getMapByListJson(VFOCONSERVER_PRO, String.class,
				ConnServerProperty.class);
	}

	/**
	 * Uses getMapJson, so each key maps to a single ApiRouterProperty rather than to a list as in
	 * the error maps.
	 */
	public static Map<String, ApiRouterProperty> getApiRouterMap() {
		return DisUtil.getMapJson(VFOAPPAPIROUTER_PRO, String.class,
				ApiRouterProperty.class);
	}
	
	public static Map<String, ApiProperty> getApiMap() {
		return DisUtil.getMapJson(VFOAPPAPI_PRO, String.class,
				ApiProperty.class);
	}
	
	/**
	 * Same element type and decoding as getApiMap, but read from the VFOAPPAPI_MNG key, so it
	 * returns whatever is stored under that separate entry.
	 */
	public static Map<String, ApiProperty> getApimngMap() {
		return DisUtil.getMapJson(VFOAPPAPI_MNG, String.class,
				ApiProperty.class);
	}

	/**
	 * Application settings come back as a list per key, unlike the single-object API maps above.
	 */
	public static Map<String, List<AppProperty>> getAppManagerMap() {
		return DisUtil.getMapByListJson(VFOAPPMANAGE_PRO, String.class,
				AppProperty.class);
		
	}
	
	public static Map<String, List<Seclist>> getSeclistMap() {
		
		return DisUtil.getMapByListJson(SMSECLIST_PRO, String.class,
				Seclist.class);
	}

	public static Map<String, List<OauthToken>> getOAuthTokenMap() {
		
		return DisUtil.getMapByListJson(OMAUTHTOKEN, String.class,
				OauthToken.class);
	}
	
	public static Map<String, List<OauthRights>> getOAuthRightsMap() {
		
		return DisUtil.getMapByListJson(OMAUTHRIGHTS, String.class,
				OauthRights.class);
	}
	
	/**
	 * Elements are decoded as plain Strings, so each key yields a list of strings with no wrapper
	 * object.
	 */
	public static Map<String, List<String>> getIcodeChannelListMap() {
		
		return DisUtil.getMapByListJson(CHANNELLIST_ICODE, String.class,
				String.class);
	}
	
	public static Map<String, List<Secapi>> getSecapiMap() {
		
		return DisUtil.getMapByListJson(SMSCEAPI, String.class,
				Secapi.class);
	}
	
	public static Map<String, List<Apilimit>> getApilimitMap() {
		
		return DisUtil.getMapByListJson(SMAPILIMIT, String.class,
				Apilimit.class);
	}
	

	/**
	 * The key is a literal here rather than a class constant, so it can only be changed by editing
	 * this method.
	 */
	public static Map<String, List<ApiparamAllot>> getApiparamAllotMap() {
		String key = "SmApiparamAllot-pro";
		return DisUtil.getMapByListJson(key, String.class, ApiparamAllot.class);
	}
	
	public static Map<String, List<ApiparamCon>> getApiparamConMap() {
		String key = SMAPPARAMCON;
		return DisUtil.getMapByListJson(key, String.class, ApiparamCon.class);
	}
	
	
	/**
	 * ParamVerify comes back as one object per key through getMapJson, while the neighbouring
	 * ApiparamCon getter returns lists.
	 */
	public static Map<String, ParamVerify> getParamVerifyMap() {
		String key = SMAPPARAMVER;
		return DisUtil.getMapJson(key, String.class, ParamVerify.class);
	}
	
	public static Map<String, List<ApiPparam>> getApiPparamMap() {
		return DisUtil.getMapByListJson(AMPPARAM_PRO, String.class, ApiPparam.class);
	}
	/**
	 * Unlike the other getters, this returns a flat list whose elements are decoded with the raw
	 * Map class rather than a typed object.
	 */
	public static List<Map<String, Object>> getApiBankBinInfMap() {
		String key = "PbBankBinInf-pro";
		return DisUtil.getListJson(key, Map.class);
	}
	
	/**
	 * One Blackip per String key, decoded through getMapJson.
	 */
	public static Map<String, Blackip> getBlackipMap() {
		String key = "SmBlackip-pro";
		return DisUtil.getMapJson(key, String.class,
				Blackip.class);
	}
	
	/**
	 * Both route-rule getters decode RouteRule lists with identical code and differ only in the
	 * key: AMROUTERULPRO here and AMROUTERULPRO_PHASE below.
	 */
	public static Map<String, List<RouteRule>> getRouteRuleMap() {
		String key = AMROUTERULPRO;
		return DisUtil.getMapByListJson(key, String.class,
				RouteRule.class);
	}
	
	public static Map<String, List<RouteRule>> getRoutePhaseMap() {
		String key = AMROUTERULPRO_PHASE;
		return DisUtil.getMapByListJson(key, String.class,
				RouteRule.class);
	}

	/**
	 * String keys map to plain String values, with no object decoding.
	 */
	public static Map<String, String> getApiAgencyInfoMap() {
		return DisUtil.getMapJson(VFOAGENCYINFO_PRO, String.class,
				String.class);
	}
	/**
	 * The model, model-value, api-link, exception and model-param getters all return a list per
	 * String key and differ only in their key and element class.
	 */
	public static Map<String,List<AppModel>> getAppModelMap() {
		String key = VFOAPPMODEL_PRO;
		return DisUtil.getMapByListJson(key, String.class,
				AppModel.class);
	}
	
	public static Map<String,List<AppModelValue>> getAppModelValueMap() {
		String key = VFOAPPMODELVALUE_PRO;
		return DisUtil.getMapByListJson(key, String.class,
				AppModelValue.class);
	}
		public static Map<String,List<MarketApiLink>> getMarketApiLinkMap() {
			String key = VFOAPILINK_PRO;
			return DisUtil.getMapByListJson(key, String.class,
					MarketApiLink.class);
		}
		public static Map<String,List<ApiExceptionParam>> getApiExceptionParamMap() {
			String key = VFOEXCEPTIONPARAM_PRO;
			return DisUtil.getMapByListJson(key, String.class,
					ApiExceptionParam.class);
		}
		public static Map<String,List<ErrorApiException>> getApiExceptionMap() {
			String key = VFOEXCEPTION_PRO;
			return DisUtil.getMapByListJson(key, String.class,
					ErrorApiException.class);
		}
		public static Map<String, List<AppmodelParam>> getAppModelParamMap() {
			String key = VFOAPPMODELPARAM_PRO;
			return DisUtil.getMapByListJson(key, String.class,
					AppmodelParam.class);
		}
		
	/**
	 * The four getters from here to the end read the private keys above and return
	 * String-to-String maps through getMapJson.
	 */
	public static Map<String, String> getApiTxnRouteInfMap() {
			return DisUtil.getMapJson(VFOTXNROUTEINF_PRO, String.class,
					String.class);
		}
	public static Map<String, String > getApiTxnInfMap() {
			return DisUtil.getMapJson(VFOTXNINF_PRO, String.class,
					String.class);
		}
	public static Map<String, String > getApiMerchInfMap() {
			return DisUtil.getMapJson(VFOMERCHINF_PRO, String.class,
					String.class);
		}
	public static Map<String, String > getApiSettleRuleMap() {
		return DisUtil.getMapJson(VFOSETTLERULE_PRO, String.class,
				String.class);
		}
}

/*
 * Sets the session keys on the given manager when constructed. It also offers a static mapper that
 * rewrites a URL's path segment and region according to a country code.
 */
package app.cache

import app.session.AppSessionManager
import java.util.Locale

class SessionConfig constructor(private var sessionManager: AppSessionManager) {

    init{
        // Runs in init, so the keys are in place before any caller can use the instance.
        sessionManager.setSessionKey("colorcallktv2secv10")
        sessionManager.setDefaultSessionKey("colorcalldefaultv10")
    }
    companion object UrlRegionMapper {
        fun resolveUrl(countryCode: String, originUrl: String): String {
            var url = originUrl
            // Compares the code lowercased with the default locale, checking it against the
            // European list first. For example, "DE" maps "/colorcallcf/" to "/colorcallcfeu/" and
            // "us-west-2" to "eu-west-2".
            if (",al,ad,at,by,be,ba,bg,hr,cy,cz,dk,ee,fo,fi,fr,de,gi,gr,hu,is,ie,im,it,rs,lv,li,lt,lu,mk,mt,md,mc,me,nl,no,pl,pt,ro,ru,sm,rs,sk,si,es,se,ch,ua,gb,va,rs,ml,so,ng,ci,uz,au,ye,mr,bf,ly,sn,"
                    .contains(countryCode.lowercase(Locale.getDefault())).not()
            ) {
                // A code in the Asian list, such as "JP", gets "/colorcallcfasia/" and
                // "ap-southeast-1". Codes in neither list, such as "US", return the URL unchanged.
                url = if (",af,am,az,bh,bd,bt,bn,kh,cx,cc,io,ge,id,ir,iq,il,jo,kz,kw,kg,la,lb,mo,my,mv,mn,mm,np,kp,om,ps,ph,qa,sa,sg,lk,sy,tj,th,tr,tm,ae,vn,tw,jp,kr,hk,cn,"
                        .contains(countryCode.lowercase(Locale.getDefault()))
                ) { // Asia
                    url.replace(
                        "/colorcallcf/",
                        "/colorcallcfasia/"
                    ).replace(
                        "us-west-2",
                        "ap-southeast-1"
                    )
                } else { // Other regions keep the original URL
                    url
                }
            } else { // Europe
                url = url.replace(
                    "/colorcallcf/",
                    "/colorcallcfeu/"
                ).replace(
                    "us-west-2",
                    "eu-west-2"
                )
            }
            return url
        }
    }
}

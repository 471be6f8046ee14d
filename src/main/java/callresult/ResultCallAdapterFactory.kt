/*
 * Lets Retrofit serve methods declared as returning Call<ApiResult<T>> through a ResultCallAdapter
 * built for T. For any other return type it returns null, which leaves that method to other
 * factories.
 */
package callresult

import result.ApiResult
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResultCallAdapterFactory private constructor() : CallAdapter.Factory() {
	companion object {
		fun create(): ResultCallAdapterFactory = ResultCallAdapterFactory()
	}
	
	@Suppress("ReturnCount")
	override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): ResultCallAdapter? {
		if (getRawType(returnType) != Call::class.java) {
			return null
		}
		
		val delegatingCallType = getParameterUpperBound(0, returnType as ParameterizedType)
		if (getRawType(delegatingCallType) != ApiResult::class.java) {
			return null
		}
		
		// For Call<ApiResult<User>>, the previous step yields ApiResult<User> and this one yields
		// User.
		val resultType = getParameterUpperBound(0, delegatingCallType as ParameterizedType)
		return ResultCallAdapter(resultType)
	}
}

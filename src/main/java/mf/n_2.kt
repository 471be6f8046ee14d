package mf

import ce.s0_2
import ce.x0_2
import ff.selectMostSpecificInEachOverridableGroup
import tf.e0_2

/**
 * A scope that wraps another member scope and keeps only the most specific member
 * of each group of overridable members drawn from it.
 */
class n_2 private constructor(
	message: String,
	private val b_5: h_2
) : a_2() {
	/**
	 * Returns the wrapped scope, so the lookups below start from its members before they are
	 * filtered.
	 */
	override fun i(): h_2 = b_5
	
	override fun b(name: bf.f_2, location: ke.b_2): Collection<x0_2> {
		return super.b(name, location).selectMostSpecificInEachOverridableGroup { this }
	}
	
	override fun c(name: bf.f_2, location: ke.b_2): Collection<s0_2> {
		return super.c(name, location).selectMostSpecificInEachOverridableGroup { this }
	}
	
	
	override fun e(
		kindFilter: d_2,
		nameFilter: (bf.f_2) -> Boolean
	): Collection<ce.m_2> {
		val result: Collection<ce.m_2> = super.e(kindFilter, nameFilter)
		// Only ce.a_2 members go through the override filter. All other members are appended
		// unchanged after them, so the result order is retained members first, then the rest.
		val (toRetain, toRemove) = result.partition { it is ce.a_2 }
		@Suppress("UNCHECKED_CAST")
		val retained = (toRetain as Collection<ce.a_2>).selectMostSpecificInEachOverridableGroup { this }
		return retained + toRemove
	}
	
	
	companion object {
		
		
		@JvmStatic
		fun a(message: String, types: Collection<e0_2>): h_2 {
			val subtypes = types.mapTo(ArrayList(types.size)) { it.s() }
			
			val commonTypesScope = bg.a_2.b(subtypes)
			val memberScope = b_2.d.b(message, commonTypesScope)
			// With at most one element there is nothing to filter, so the plain member scope is
			// returned without this wrapper.
			return if (commonTypesScope.size <= 1) memberScope else n_2(message, memberScope)
		}
	}
	
}

/*
 * Builds a member scope for an intersection of types. create chains the member scopes of all the
 * given types. When more than one scope remains, it wraps the chain, so that function, property
 * and descriptor lookups first fetch everything through AbstractScopeAdapter from the chained
 * scope. They then keep only the most specific member of each overridable group. A single type
 * gets no wrapper, since one scope cannot contribute rival overrides.
 */
package mf

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtilsKt.selectMostSpecificInEachOverridableGroup
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.CollectionsKt.compact

/**
 * A scope that wraps another member scope and keeps only the most specific member
 * of each group of overridable members drawn from it.
 */
class TypeIntersectionScope private constructor(
	message: String,
	private val workerScope: MemberScope
) : AbstractScopeAdapter() {
	/**
	 * Returns the wrapped scope, so the lookups below start from its members before they are
	 * filtered.
	 */
	override fun getWorkerScope(): MemberScope = workerScope
	
	override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<SimpleFunctionDescriptor> {
		// The { it } selector says each element is itself the descriptor to compare, so a function
		// inherited with one signature from several types is narrowed to its most specific member.
		return selectMostSpecificInEachOverridableGroup(super.getContributedFunctions(name, location)) { it }
	}
	
	override fun getContributedVariables(name: Name, location: LookupLocation): Collection<PropertyDescriptor> {
		// The same narrowing for properties, so a property reached through two intersected types
		// is not reported twice.
		return selectMostSpecificInEachOverridableGroup(super.getContributedVariables(name, location)) { it }
	}
	
	
	override fun getContributedDescriptors(
		kindFilter: DescriptorKindFilter,
		nameFilter: (Name) -> Boolean
	): Collection<DeclarationDescriptor> {
		val result: Collection<DeclarationDescriptor> = super.getContributedDescriptors(kindFilter, nameFilter)
		// Only callable members go through the override filter. All other members are appended
		// unchanged after them, so the result order is retained members first, then the rest.
		val (toRetain, toRemove) = result.partition { it is CallableDescriptor }
		// The cast holds because the first list of the partition contains only elements that
		// passed the CallableDescriptor check.
		@Suppress("UNCHECKED_CAST")
		val retained = selectMostSpecificInEachOverridableGroup(toRetain as Collection<CallableDescriptor>) { it }
		return retained + toRemove
	}
	
	
	companion object {
		
		
		@JvmStatic
		fun create(message: String, types: Collection<KotlinType>): MemberScope {
			// The list is presized to the number of types, one member scope per type.
			val subtypes = types.mapTo(ArrayList(types.size)) { it.memberScope }
			
			// The size of the compacted list decides below whether filtering is needed. For
			// example, create("x", listOf(A)) yields the plain chained scope, and two types yield
			// the wrapper.
			val commonTypesScope = compact(subtypes)
			val memberScope = with(ChainedMemberScope.Companion) { create(message, commonTypesScope) }
			// With at most one element there is nothing to filter, so the plain member scope is
			// returned without this wrapper.
			return if (commonTypesScope.size <= 1) memberScope else TypeIntersectionScope(message, memberScope)
		}
	}
	
}

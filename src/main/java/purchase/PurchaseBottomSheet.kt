package purchase

/** MainActivity's name for the exit sheet. */
typealias PurchaseBottomSheet = exit.ExitAppDialogFragment

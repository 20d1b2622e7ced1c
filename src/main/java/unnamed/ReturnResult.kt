package unnamed

/** Answer to returning gold-box items: the order priced again (CouponViewModel shows it). */
typealias ReturnResult = GbCalcResult

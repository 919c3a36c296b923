/*
 * Holds one recent_share row, with every column stored as a string that defaults to empty.
 */
package app.recent

data class RecentShareModel(var name: String = "",
                            var logo:String = "",
                            var vid: String = "",
                            var userId:String = "",
                            var isVip: String ="",
                            var vipRank: String =""
)

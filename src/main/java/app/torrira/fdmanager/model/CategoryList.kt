/*
 * Builds a fixed set of four categories: three asset kinds and one debt, marked by isDebt.
 */
package app.torrira.fdmanager.model

object CategoryList{
    fun getCategories():List<Category>{
        val list =ArrayList<Category>()
        list.add(Category(desc = "My deposits", value = "value", isDebt = false))
        list.add(Category(desc = "My savings", value = "value", isDebt = false))
        list.add(Category(desc = "My investments", value = "value", isDebt = false))
        list.add(Category(desc = "My debts", value = "value", isDebt = true))

        // Each call returns a new List of new Category objects, so ids differ between calls.
        return list.toList()
    }
}

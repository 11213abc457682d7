/*
 * Shows a profile editing screen bound to an EditProfileViewModel, which is filled from the
 * twitter4j User passed in the "user" extra. The up arrow finishes the screen.
 */
package jp.pelvaren.twitwick2.activities

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.databinding.EditProfileBinding
import jp.pelvaren.twitwick2.viewmodels.EditProfileViewModel

import twitter4j.User

class EditProfileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the extra is missing or is not a User, so callers must put one under
        // "user".
        val user = intent.getSerializableExtra("user") as User
        val binding = DataBindingUtil.setContentView<EditProfileBinding>(this, R.layout.edit_profile)
        val model = EditProfileViewModel()
        binding.viewModel = model
        // The model is attached to the binding before it receives the user.
        model.setUser(user)
        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }
}

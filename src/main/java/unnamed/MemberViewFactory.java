package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


/**
 * The overlay view of a member: avatar, name, counts and registration date.
 */
public final class MemberViewFactory {
    private MemberViewFactory() {
    }

    public static View createView(MemberInfo member, PanelActivity activity, int mode) {
        // The view is inflated against the overlay container for its layout params but not
        // attached. The caller adds it.
        View view = LayoutInflater.from(activity).inflate(LayoutIds.memberRow, activity.getOverlayContainer(), false);
        ImageView avatar = view.findViewById(ResourceIds.memberAvatar);
        if (member.getPicture() != null) {
            ImageLoader.get().load(member.getPicture()).into(avatar);
        } else {
            // GONE rather than INVISIBLE, so a member without a picture leaves no empty space.
            avatar.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(ResourceIds.username)).setText(member.getUsername());
        setCount(view, ResourceIds.gamesCount, StringRes.games, member.getNumberGames());
        setCount(view, ResourceIds.platformsCount, StringRes.platforms, member.getNumberPlatforms());
        setCount(view, ResourceIds.picturesCount, StringRes.pictures, member.getNumberPictures());
        setCount(view, ResourceIds.awardsCount, StringRes.awards, member.getNumberAwards());
        ((TextView) view.findViewById(ResourceIds.inscriptionDate)).setText(activity.getString(StringRes.valueFormat,
                activity.getString(StringRes.inscription), member.getInscriptionDate()));
        // Opaque white, so the overlay hides whatever lies beneath it.
        view.setBackgroundColor(0xFFFFFFFF);
        return view;
    }

    private static void setCount(View view, int id, int label, int count) {
        TextView text = view.findViewById(id);
        // Fills countFormat with the label text as the first argument and the count as the second.
        text.setText(view.getContext().getString(StringRes.countFormat, view.getContext().getString(label), count));
    }
}
